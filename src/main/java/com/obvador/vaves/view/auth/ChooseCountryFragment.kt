/*
 * Shows a searchable list of countries read from a JSON asset and saves the chosen country's code,
 * code length and name in preferences before popping back. The fragment moves between a default
 * state, which shows the app bar, reloads the full list and hides the keyboard, and a search
 * state, which shows the search toolbar and raises the keyboard. Each change in the search text
 * replaces the list's adapter with either the filtered list or the full list. filterCountries
 * reads only what loadCountries has put in countries, and onCreateView and onResume both enter the
 * default state, which loads that list.
 */
package com.obvador.vaves.view.auth

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import adapter.CountryAdapter
import app.databinding.CountryFlagBinding
import app.model.Country
import app.ui.PrefsStore
import base.BaseFragment
import com.obvador.vaves.R
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Locale

class ChooseCountryFragment() : BaseFragment() {
    lateinit var mContext: Context

    //If search query has empty results then this variable is used to check if view is already showing empty state or not
    private var emptyStateShown = false

    //App States
    private var currentState = 0 //Current state of app
    /**
     * Both defaultState and currentState start at 0, so a new fragment already counts as being in
     * the default state.
     */
    private var defaultState = 0 //Default state of app (when search menu is collapsed)
    private val SEARCH_STATE = 1 //When the app is in search menu state

    private var _binding : CountryFlagBinding? = null

    /**
     * Non-null view of _binding; reading it before onCreateView has set _binding throws.
     */
    private val binding get() = _binding!!

    private lateinit var mAdapter: CountryAdapter
    private var countries: MutableList<Country> = ArrayList()
    /**
     * filterCountries clears and refills this same list and passes it to a new adapter each time.
     */
    private var filteredCountries: MutableList<Country> = ArrayList() // Filtered search results

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = CountryFlagBinding.inflate(inflater, container, false)
        val view = binding.root
        // mContext must be set before setAppState below, because the default state calls
        // loadCountries, which builds its adapter with mContext.
        mContext = inflater.context

        //Show menu
        setAppState(defaultState)

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_search -> {
                    //Show search
                    toggleSearch()
                    true
                }
                else -> false
            }
        }

        // A click on the toolbar itself, not on a menu item, leaves the screen like the back
        // button does.
        binding.toolbar.setOnClickListener(View.OnClickListener {
            Navigation.findNavController(requireView()).popBackStack()
        })


        // The callback is tied to the view's lifecycle, so it is removed with the view. Back
        // always pops the navigation stack, even while the search toolbar is showing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle back button press
                Navigation.findNavController(requireView()).popBackStack()
            }
        })

        binding.searchBack.setOnClickListener(View.OnClickListener {
            toggleSearch()
        })

        //Listen for changes in search text
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                //Called when text is changed

                //Query data
                try {
                    // A non-empty query filters the list. An empty query clears the empty-state
                    // message and puts back an adapter over the full countries list. Any exception
                    // from either branch is caught and ignored.
                    if(charSequence.toString().isNotEmpty()){
                        filterCountries(charSequence.toString())
                    } else {
                        // Empty query: show the full list again
                        binding.noDataText.visibility = View.GONE
                        binding.countryList.visibility = View.VISIBLE
                        emptyStateShown = false
                        mAdapter = CountryAdapter(requireContext(), countries,this@ChooseCountryFragment)
                        binding.countryList.adapter = mAdapter
                    }

                } catch (e: Exception){
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }


    private fun loadCountries() {
        try {
            // Clearing first stops entries from doubling, because this runs every time the default
            // state is entered: from onCreateView, from onResume and when search closes.
            countries.clear()  // Clear the countries list
            // The asset's file name comes from a string resource. The file must hold a root object
            // with a "countries" array whose entries have the string fields name, code, flag and
            // mobLength.
            val inputStream = requireActivity().assets.open(resources.getString(R.string.countrycode))

            BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { bufferedReader ->
                val json = bufferedReader.readText()

                Log.d(ChooseCountryFragment::class.java.simpleName,"JSON DATA :" + json)

                val jsonObject = JSONObject(json)
                val countriesArray = jsonObject.getJSONArray("countries")

                val numEntries = countriesArray.length()
                for (i in 0 until numEntries) {
                    val countryObject = countriesArray.getJSONObject(i)
                    countries.add(
                        Country(
                            countryObject.getString("name"),
                            countryObject.getString("code"),
                            countryObject.getString("flag"),
                            countryObject.getString("mobLength")
                        )
                    )
                }
            }

            // Each load builds a new adapter over the refilled countries list.
            binding.countryList.setHasFixedSize(true)
            mAdapter = CountryAdapter(mContext, countries, this)
            binding.countryList.adapter = mAdapter
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private val logTag = "ToolbarFragment"

    /**
     * Toggles app states (default and search)
     *
     * @param newState New state
     */
    private fun setAppState(newState: Int) {
        //Save state
        currentState = newState
        // Entering the default state undoes any search display: it hides the search toolbar and
        // the no-data text, then reloads the list from the asset.
        if (currentState == defaultState) {
            binding.searchToolbar.visibility = View.GONE
            binding.appBar.visibility = View.VISIBLE
            binding.noDataText.visibility = View.GONE
            binding.countryList.visibility = View.VISIBLE
            emptyStateShown = false
            loadCountries()
            //Hide keyboard
            val view = view
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                // When this runs from onCreateView, the fragment's view is still null because
                // onCreateView has not returned yet. view!! then throws, and the catch only logs
                // it.
                inputMethodManager.hideSoftInputFromWindow(
                    view!!.windowToken,
                    0
                )
            } catch (e: NullPointerException) {
                Log.d(logTag, "setAppBaeState: NullPointerException: $e")
            }
        } else if (currentState == SEARCH_STATE) {
            binding.searchToolbar.visibility = View.VISIBLE
            binding.appBar.visibility = View.GONE
            //Focus edit text and show keyboard
            binding.searchEditText.post(Runnable {
                binding.searchEditText.requestFocus()
                val inputMethodManager =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(
                    binding.searchEditText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            })
        }
    }


    /**
     * Any state other than the default counts as search, so toggling it returns to the default.
     */
    private fun toggleSearch() {
        if (currentState == defaultState) {
            setAppState(SEARCH_STATE)
        } else {
            setAppState(defaultState)
        }
    }

    /**
     * Every resume reloads the list and leaves the search state.
     */
    override fun onResume() {
        super.onResume()
        //Show menu
        setAppState(defaultState)
    }



    // Filters the list by country name or code
    private fun filterCountries(query: String) {
        filteredCountries.clear()


        for (country in countries) {
            // The match is a case-insensitive substring test on name or code. For example, the
            // query "91" matches any country whose code contains "91".
            if (country.countryName.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
                || country.countryCode.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))
            ) {
                filteredCountries.add(country)
            }
        }

        // If no results and the "No Results Found" message is not shown already
        if (filteredCountries.isEmpty() && !emptyStateShown) {
            binding.noDataText.visibility = View.VISIBLE
            binding.countryList.visibility = View.GONE
            emptyStateShown = true // Mark that we are showing the empty state
        } else if (filteredCountries.isNotEmpty()) {
            binding.noDataText.visibility = View.GONE
            binding.countryList.visibility = View.VISIBLE
            emptyStateShown =
                false // Reset the flag since we are no longer showing the empty state
        }

        // Update the filtered list in the adapter
        val adapter = CountryAdapter(requireContext(), filteredCountries, this)
        binding.countryList.adapter = adapter
    }

    override fun onCountrySelected(countryCode: String?, coutryCodeLength: String?, coutryName: String?) {
        // The three values are saved under fixed keys, each through its own PrefsStore instance.
        PrefsStore(requireContext()).putString2("countrycode", countryCode)
        PrefsStore(requireContext()).putString2("countrycodelength", coutryCodeLength)
        PrefsStore(requireContext()).putString2("countryname", coutryName)

        // The back stack is popped before the keyboard is hidden.
        Navigation.findNavController(requireView()).popBackStack()
        hideKeyboard()
    }
}
