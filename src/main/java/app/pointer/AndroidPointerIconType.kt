package app.pointer

/**
 * [PointerIcon] implementation that represents [android.view.PointerIcon] icons that are designated
 * by [android.view.PointerIcon] type.
 */
internal class AndroidPointerIconType(val type: Int) : PointerIcon {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rather than an is-check, so an AndroidPointerIconType never equals an
        // instance of another class, even one with the same type.
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIconType
        return type == other.type
    }

    /**
     * Hash is the type itself, consistent with equals, which compares only type.
     */
    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
