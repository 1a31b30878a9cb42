package app.pointer

/**
 * [PointerIcon] implementation that represents [android.view.PointerIcon] icons that are not
 * designated by a type.
 */
internal data class AndroidPointerIcon(val pointerIcon: android.view.PointerIcon) : PointerIcon
