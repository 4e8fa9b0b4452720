package app.ui.list

/**
 * A track list of a player's settings popup (audio or text tracks), whose "auto" row gives the
 * choice back to the player of [control] (ClickDispatcher kinds 9 and 11).
 */
class PlayerHost(@JvmField val control: DispatchTarget)
