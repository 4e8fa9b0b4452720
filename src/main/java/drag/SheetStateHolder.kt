package drag

/** Holds a dragged view's drag state (0 idle, 1 dragging, 2 settling). */
interface SheetStateHolder {
    fun setDragState(state: Int)
}
