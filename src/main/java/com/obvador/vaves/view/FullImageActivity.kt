/*
 * Displays images full-screen in one of two modes chosen by the intent extras. With "singleView"
 * set to "yes", a single image from "mediaPath" is loaded into the zoomable view through Glide.
 * Otherwise that view's layout is hidden and a JSON string under "jsonObject" is parsed into a
 * list of items for a ViewPager. The pager is always given an adapter and a starting position,
 * even in single-image mode, where its list is empty.
 */
package com.obvador.vaves.view

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import adapter.ImagePagerAdapter

import app.model.SearchState as Item

import base.BaseActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.MaterialToolbar
import com.obvador.vaves.R
import com.obvador.vaves.utils.ZoomImageView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FullImageActivity : BaseActivity() {
    private lateinit var viewPager: ViewPager
    private lateinit var imagePagerAdapter: ImagePagerAdapter
    private lateinit var zoomImageView: ZoomImageView
    private lateinit var toolbar: MaterialToolbar
    private lateinit var constraintLayout: ConstraintLayout
    /**
     * Page to open on; stays 0 unless the extras supply "setSelection".
     */
    private var selectedPosition = 0
    private val docTag = "Doc"
    private lateinit var tempArray: JSONArray
    private var jsonRoot: JSONObject? = null
    private lateinit var items: ArrayList<Item>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullimage)
        toolbar = findViewById<MaterialToolbar>(R.id.toolbar)!!
        toolbar.setNavigationOnClickListener { finish() }
        viewPager = findViewById<ViewPager>(R.id.pager)!!
        zoomImageView = findViewById<ZoomImageView>(R.id.imgDisplay)!!
        constraintLayout = findViewById<ConstraintLayout>(R.id.singleDisplayLayout)!!
        tempArray = JSONArray()
        items = ArrayList()
        val bundle = intent.extras
        // The non-null assertion throws when the activity was started without extras; an empty
        // bundle skips straight to setting up an empty pager.
        if (!bundle!!.isEmpty) {
            try {
                if (bundle.getString("singleView") == "yes") {
                    constraintLayout.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(bundle.getString("mediaPath"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(zoomImageView)
                } else {
                    constraintLayout.visibility = View.GONE
                    items.clear()
                    selectedPosition = bundle.getInt("setSelection")
                    val jsonObject = bundle.getString("jsonObject")
                    jsonRoot = JSONObject(jsonObject)
                    // Expects an object of the form {"jsonArray": [ ... ]}.
                    val jsonArray = jsonRoot!!.getJSONArray("jsonArray")
                    // Each entry must hold messageId, type, messageValue, sskValue and threadId.
                    // They are copied into searchQuery, filterText, hintText, sortKey and
                    // labelText in that order.
                    for (i in 0 until jsonArray.length()) {
                        val mModel = Item()
                        val jsonObject1 = jsonArray.getJSONObject(i)
                        mModel.searchQuery = jsonObject1.getString("messageId")
                        mModel.filterText = jsonObject1.getString("type")
                        mModel.hintText = jsonObject1.getString("messageValue")
                        mModel.sortKey = jsonObject1.getString("sskValue")
                        mModel.labelText = jsonObject1.getString("threadId")
                        items.add(mModel)
                    }
                }
            } catch (e: JSONException) {
            }
        }
        // If parsing threw partway, the pager shows only the entries added before the failing one.
        imagePagerAdapter = ImagePagerAdapter(this, items)
        viewPager.adapter = imagePagerAdapter
        // Moves to the chosen page with a smooth scroll.
        viewPager.setCurrentItem(selectedPosition, true)
    }
}
