package app.pointer

/**
 * A mouse pointer's icon; [AndroidPointerIcon] and [AndroidPointerIconType] are its Android forms.
 */
interface PointerIcon
