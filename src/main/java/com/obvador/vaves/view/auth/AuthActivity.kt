/*
 * Hosts the authentication navigation container and resets some stored preferences whenever it is
 * created. It always writes "vpnpermission" and "appState". It clears the stored country code,
 * code length and name unless "status" is already "Verified".
 */
package com.obvador.vaves.view.auth

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import app.databinding.ActivityAuthBinding
import app.ui.PrefsStore

import base.BaseActivity

import com.obvador.vaves.R

class AuthActivity : BaseActivity() {
    private lateinit var binding: ActivityAuthBinding
    lateinit var navController: NavController
    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PrefsStore(this).putString2("vpnpermission", "Yes")
        PrefsStore(this).putString2("appState", "outOfTheApp")
        // Anything but exactly "Verified", including a missing value, clears the stored country
        // data.
        if (PrefsStore(this).getString("status", "") != "Verified") {
            PrefsStore(this).putString2("countrycode", "")
            PrefsStore(this).putString2("countrycodelength", "")
            PrefsStore(this).putString2("countryname", "")
        }
    }


    /**
     * navController and navHostFragment are lateinit and can only be used after this runs; the
     * cast throws if the container holds no NavHostFragment.
     */
    override fun onStart() {
        super.onStart()
        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentLoginContainer) as NavHostFragment
        navController=navHostFragment.navController
    }
}
