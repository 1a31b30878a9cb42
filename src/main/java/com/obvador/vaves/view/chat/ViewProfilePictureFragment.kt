/*
 * onCreateView inflates the binding. onViewCreated wires the toolbar's up button and loads the
 * photo into pictureIv with Glide. onDestroyView clears the binding, so the fragment holds no
 * views once they are destroyed.
 */
package com.obvador.vaves.view.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.databinding.ViewProfilePictureBinding
import app.ui.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.obvador.vaves.R
import com.obvador.vaves.utils.ConstentKeys
import formatter.PhoneFormatter

/**
 * A contact's profile photo at full size (zoomable). Arguments as the profile and contacts screens
 * send them: "profilePhoto" (the stored picture name), "threadId", "receiverId".
 */
class ViewProfilePictureFragment : Fragment() {

    /**
     * The binding is non-null only between onCreateView and onDestroyView; the !! uses rely on
     * that window.
     */
    private var binding: ViewProfilePictureBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewProfilePictureBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener {
            Navigation.findNavController(requireView()).navigateUp()
        }
        // requireArguments throws if the fragment was opened without arguments. The picture name
        // itself may be null, and it is passed to PhoneFormatter.format as it is.
        val profilePhoto = requireArguments().getString("profilePhoto")
        // The URL is AppUtils' image path followed by the formatted name. The User-Agent from
        // ConstentKeys is sent with each request.
        val glideUrl = GlideUrl(
            AppUtils.getImagePath() + PhoneFormatter.format(profilePhoto),
            LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build()
        )
        // The load follows the activity's lifecycle, not the fragment's. The placeholder drawable
        // also replaces a failed load, dontAnimate swaps in the image without a transition, and
        // ALL caches both the source and the resized image on disk.
        Glide.with(requireActivity())
            .load(glideUrl)
            .placeholder(R.drawable.ic_userprofile)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_userprofile)
            .into(binding!!.pictureIv)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment itself stays on
        // the back stack.
        binding = null
    }
}
