// Stand-in for the target of a library's dispatcher under a renamed name (a name in no real
// artifact); see app.navigation.ActivityDispatcher.
package app.vpn

interface DispatchTarget
