package app.chat

import androidx.recyclerview.widget.RecyclerView

import app.ui.SwipeRevealCallback

import com.obvador.vaves.R

/**
 * Swipe callback for the chat list that shows a delete button
 * */
class SwipeActionCallback(private val fragment: ChatFragment, view: RecyclerView) : SwipeRevealCallback(view, fragment) {

    /**
     * Each row gets the same single delete button, whatever its position.
     */
    override fun getButtons(pos: Int): List<SwipeRevealCallback.SwipeButton> {

        return listOf(SwipeRevealCallback.SwipeButton(
            fragment.requireActivity(),
            R.drawable.ic_delete_white,
            R.color.red
        ))
    }

    /** A row swiped aside asks the fragment to exit the group or delete the chat (ChatFragment.a0). */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.a0(viewHolder.adapterPosition)
    }
}
