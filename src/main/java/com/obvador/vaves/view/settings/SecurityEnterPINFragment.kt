/*
 * Lets the user set up or change a four-digit security PIN. onViewCreated titles the screen by
 * whether a "securitypin" is already stored, and the text-change listener acts once four digits
 * are entered. A PIN equal to the stored "newmpin" is rejected with an alert and the field is
 * cleared. Any other PIN is saved as "securitypin" and confirmed in a dialog whose OK button
 * navigates up.
 */
package com.obvador.vaves.view.settings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import app.databinding.ActivitySecurityPinBinding
import app.ui.AppUtils
import app.ui.PrefsStore
import base.BaseFragment
import com.obvador.vaves.R

class SecurityEnterPINFragment : BaseFragment() {

    lateinit var fragmentContext: Context
    /**
     * Set on the first four-digit entry so later input is ignored; it is reset only on the
     * rejected path, so after a save no further entry is handled.
     */
    private var isProcessing = false

    private lateinit var binding: ActivitySecurityPinBinding

    private fun onPinEntered(pinText: String) {
        if (isProcessing) return

        if (pinText.length == 4) {

            isProcessing = true

            val newPin = PrefsStore(requireActivity()).getString("newmpin", "")
            if (newPin != pinText) {
                PrefsStore(requireActivity()).putString2("securitypin", pinText)

                val builder = AlertDialog.Builder(requireActivity())
                builder.setTitle("")

                // The wording follows the title set in onViewCreated, so it reflects whether a
                // security PIN existed before the save just made above.
                val message = if (binding.pinTitleText.text == "Change Security PIN")
                    "Security PIN has been changed successfully."
                else
                    "Security PIN has been setup successfully."

                builder.setMessage(message)
                builder.setPositiveButton("OK") { dialogInterface, which -> onDialogOkClicked(dialogInterface, which) }

                val dialog: Dialog = builder.create()
                // The dialog cannot be dismissed by an outside touch or back, so OK, which
                // navigates up, is the only way to close it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
            } else {
                binding.passCodeView.reset()
                isProcessing = false
                AppUtils.showAlert(requireActivity(), "Alert", "App's PIN & Security PIN can't be same.")
            }
        }
    }

    private fun onDialogOkClicked(dialogInterface: DialogInterface?, which: Int) {
        Navigation.findNavController(requireView()).navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pinTitleText.text = if (PrefsStore(requireActivity()).getString("securitypin", "") == "")
            "Setup Security PIN"
        else
            "Change Security PIN"

        binding.passCodeView.setKeyTextColor(resources.getColor(R.color.black))
        binding.passCodeView.setOnTextChangeListener { text -> onPinEntered(text) }
    }

    fun hideKeyboard2() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentContext = inflater.context
        val view = inflater.inflate(R.layout.activity_securitypin, container, false)
        binding = ActivitySecurityPinBinding.bind(view)
        hideKeyboard2()
        return binding.root
    }
}
