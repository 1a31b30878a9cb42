/*
 * Shows the signed-in user's profile (name, about text, phone, picture) from PrefsStore and lets
 * the user edit it through AuthVM calls. Name and about edits go from EditFieldSheet to
 * updateProfile and its result handler, which writes the returned fields back to PrefsStore and
 * refreshes the labels. A photo change goes from PhotoOptionsSheet to ImagePicker, then
 * onActivityResult, uploadImage, uploadPhoto and handleUploadResult, then updateProfilePhoto,
 * whose handler stores the new fields and reloads the picture. The appState flag is shared by the
 * picker launch, onPause and the result handlers, and firebaseToken is filled asynchronously and
 * sent with each update. onCreateView must run before onViewCreated, because it sets the binding
 * and appContext that setupViews and the listeners read.
 */
package com.obvador.vaves.view.settings;

import com.github.dhaval2404.imagepicker.ImagePicker;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import api.ApiService;

import base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvador.vaves.R;
import com.obvador.vaves.network.response.Data;
import com.obvador.vaves.network.response.DataFile;
import com.obvador.vaves.utils.ConstentKeys;

import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;

import app.databinding.FragmentViewprofileBinding;

import app.profile.dialogs.EditFieldSheet;
import app.profile.dialogs.MessageDialog;
import app.profile.dialogs.PhotoOptionsSheet;

import formatter.PhoneFormatter;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.network.repository.AuthRepository;

import app.request.RequestUpdatedProfilePic;
import app.request.RequestUpdateProfile;

import app.response.ResponseUpdateProfile;
import app.response.ResponseUploadFile;

import app.ui.AppUtils;
import app.ui.ConnectivityHelper;
import app.ui.FileResolver;
import app.ui.ObjectSink;
import app.ui.PrefsStore;

import app.viewmodel.AuthVM;

/**
 * ViewProfileFragment
 *
 * Purpose:
 * - Allows the user to view and edit their profile (name, about, photo).
 */
public final class ViewProfileFragment extends BaseFragment {

    /**
     * Cleared by clearViews when the view is destroyed; nothing here adds entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Assigned in onCreateView and read through getBinding, so it is null before the view is
     * inflated.
     */
    private FragmentViewprofileBinding binding;
    private AuthVM viewModel;
    /**
     * Last known about text. It is sent with every photo update, kept when only the name changes,
     * and compared against in the about editor.
     */
    private String aboutText = "";
    /**
     * Recomputed on each tap of the add-photo button and passed to PhotoOptionsSheet.
     */
    private boolean hasProfilePhoto = true;

    private final int galleryOption = 1;
    private final int cameraOption = 2;
    /**
     * Bundle key under which the raw stored picture value is passed to the picture viewer.
     */
    private final String photoArgKey = "profilePhoto";
    /**
     * Bundle key for the title passed to the picture viewer.
     */
    private final String displayNameArgKey = "display_name";

    /**
     * File resolved from the picked image in uploadImage.
     */
    private File photoFile;
    /**
     * Multipart part built from photoFile in uploadImage before it is uploaded.
     */
    private MultipartBody.Part photoPart;
    /**
     * Filled asynchronously by onTokenReceived. While it is still empty, the update requests fall
     * back to the "firebasetoken" preference.
     */
    private String firebaseToken = "";
    /**
     * Set to "Yes" just before a picker opens, so that onPause can tell that leaving the screen is
     * expected. It is cleared on cancel, on picker error, when the photo is removed, and after a
     * successful photo update.
     */
    private String appState = "";
    private final String logTag = "ViewProfileFragment";


    /**
     * Loads the stored picture into the avatar view with Glide and sends a User-Agent header with
     * the request.
     */
    @SuppressLint("NewApi")
    private void loadProfilePicture() {
        // The URL is the image base path from AppUtils followed by the formatted "profile_pic"
        // preference.
        String imageUrl = AppUtils.INSTANCE.getImagePath() + PhoneFormatter.companion.format(new PrefsStore(requireContext()).getString("profile_pic",""));

        String userAgent =  ConstentKeys.companion.getUserAgent();
        GlideUrl myGlideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                .addHeader("User-Agent",userAgent )
                .build());

        // ic_profile is both the placeholder and the error image, so the default avatar stays
        // visible while loading and when the load fails. DiskCacheStrategy.ALL caches both the
        // source and the transformed image.
        Glide.with(requireActivity()).load(myGlideUrl)
                         .placeholder(R.drawable.ic_profile)
                         .dontAnimate()
                         .diskCacheStrategy(DiskCacheStrategy.ALL)
                         .error(R.drawable.ic_profile)
                         .into(getBinding().profilePicture);
    }

    /**
     * Observes the ViewModel's loading and message events.
     */
    private void observeViewModel() {
        // Both observers use the activity as lifecycle owner, so they stay registered for the
        // activity's lifetime rather than for this view's.
        viewModel.getLoadingState().observe(requireActivity(), response -> onUnknownResult(response));

        viewModel.getMessageState().observe(requireActivity(), response -> handleResponseStatus(this, response));
    }

    /**
     * Consumes the pending loading event; nothing is shown for it.
     */
    private static void onUnknownResult(Event<?> response){
        // getContentIfNotHandled marks the event as consumed; its content is discarded.
        response.getContentIfNotHandled();
    }

    /**
     * Hides loading indicators and shows the error message that matches the status code.
     */
    private static void handleResponseStatus(ViewProfileFragment fragment, Event<?> response) {
        // The event content is a Triple: an integer status code first and a message string second.
        Triple<?, ?, ?> contentIfNotHandled = (Triple<?, ?, ?>) response.getContentIfNotHandled();

        if (contentIfNotHandled != null) {
            int intValue = ((Number) contentIfNotHandled.getFirst()).intValue();
            String msg = (String) contentIfNotHandled.getSecond();
            ((Boolean) contentIfNotHandled.getThird()).booleanValue();


            // Keyboard, progress dialog and progress bar are all cleared before any message, so
            // the dialog is not left under a spinner.
            fragment.hideKeyboard();


            fragment.cancelProgressDialog();
            fragment.getBinding().progressBar.setVisibility(View.GONE);


            // Status 400 or 429 shows the server's own message, 401 shows the localized
            // unauthorized text, and any other code, for example 500, shows the generic
            // server_alert string.
            if (intValue == 400 || intValue == 429) {

                String serverMessage = msg;

                fragment.showError(serverMessage);


            } else if (intValue == 401) {


                String unauthorizedMessage = fragment.getString(R.string.unauthorized_user);
                fragment.showError(unauthorizedMessage);


            } else {

                String rawMessage = fragment.getResources().getString(R.string.server_alert);
                fragment.showError(rawMessage);


            }
        }
    }

    /**
     * Wires the avatar tap to the picture viewer and the add button to the photo options sheet.
     */
    @SuppressLint("NewApi")
    private void setClickListeners() {

        /**
         * Opens profile picture details when avatar is tapped.
         */
        getBinding().profilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Forwards to the static handler together with the enclosing fragment.
                ViewProfileFragment.onProfilePictureClick(ViewProfileFragment.this, it);
            }
        });


        getBinding().addProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                    /*Opening Dialog with the camera and galary options*/
                ViewProfileFragment.onAddProfilePictureClick(ViewProfileFragment.this, it);
            }
        });

    }

    /**
     * Passes the unformatted "profile_pic" preference and the localized "profile photo" title to
     * the picture viewer destination.
     */
    private static void onProfilePictureClick(ViewProfileFragment fragment, View it) {
        Bundle bundle = new Bundle();
        bundle.putString(fragment.photoArgKey, new PrefsStore(fragment.requireActivity()).getString("profile_pic", ""));
        bundle.putString(fragment.displayNameArgKey, fragment.getString(R.string.profile_photo));
        Navigation.findNavController(fragment.requireView()).navigate(R.id.action_profileFragment_to_viewProfilePictureFragment2, bundle);
    }

    /**
     * Decides whether a photo exists, then offers remove, gallery and camera actions unless the
     * user is blocked.
     */
    private static void onAddProfilePictureClick(final ViewProfileFragment fragment, View view) {

        PhoneFormatter.Companion companion = PhoneFormatter.companion;
        String string = new PrefsStore(fragment.requireActivity()).getString("profile_pic", "");
        // A photo counts as present only when the stored value is non-empty and its formatted form
        // is not "RemoveProfile". For example, a stored "" gives notEmpty false, so
        // hasProfilePhoto is false.
        boolean notRemoved = !Objects.equals(companion.format(string), "RemoveProfile");


        boolean notEmpty = !Objects.equals(new PrefsStore(fragment.requireActivity()).getString("profile_pic", ""), "");


        new PrefsStore(fragment.requireActivity()).getString("profile_pic", "");

        fragment.hasProfilePhoto = notRemoved && notEmpty;

        // Boolean.parseBoolean returns true only for "true" in any letter case, so an empty or
        // missing "isBlockedByAdmin" value lets the user through.
        if (!Boolean.parseBoolean(new PrefsStore(fragment.getAppContext()).getString("isBlockedByAdmin", ""))) {

            final PhotoOptionsSheet optionsSheet = new PhotoOptionsSheet(fragment.hasProfilePhoto, "user");

            // The sheet is shown synchronously with showNow and gets its listener right
            // afterwards.
            optionsSheet.showNow(fragment.getChildFragmentManager(), PhotoOptionsSheet.class.getSimpleName());
            optionsSheet.setListener(new PhotoOptionsSheet.PhotoOptionsListener() {

                @SuppressLint("NewApi")
                @Override
                public void onPrimaryAction() {

                    // Removal opens no picker, so the flag is cleared and onPause will not show
                    // the progress bar.
                    fragment.setAppState("");

                    // A nonzero connectivity result is treated as online. Offline, the
                    // alert_internet message is shown and no request is sent.
                    if (ConnectivityHelper.INSTANCE.checkConnectivity(fragment.requireActivity()) != 0) {
                        // Removal goes through the same update call as a new photo, with the
                        // encoded "RemoveProfile" marker as the image value.
                        fragment.updateProfilePhoto(PhoneFormatter.encode("RemoveProfile"));


                    } else {
                        ViewProfileFragment viewProfileFragment = fragment;
                        String rawMessage = viewProfileFragment.getResources().getString(R.string.alert_internet);
                        viewProfileFragment.showError(rawMessage);
                    }

                }


                @Override
                public void onSecondaryAction() {

                    // "Yes" marks that the app is about to leave for the picker. onPause reads this
                    // flag when the fragment pauses.
                    fragment.setAppState("Yes");
                    fragment.openGallery();

                }


                @Override
                public void onTertiaryAction() {

                    // Same flag as the gallery action, because the camera also leaves the app.
                    fragment.setAppState("Yes");
                    fragment.openCamera();

                }
            });
        } else {
            String rawMessage = fragment.getString(R.string.you_have_been_blocked_by_admin);
            fragment.showError(rawMessage);
        }
    }

    /**
     * Loads the stored profile into the views and creates the view model. observeViewModel reads
     * viewModel, so it must run after this method.
     */
    private void setupViews() {
        this.aboutText = new PrefsStore(getAppContext()).getString("about", "");

        AuthRepository authRepository = new AuthRepository(ApiService.class);
        UserViewModelFactory factory = new UserViewModelFactory(authRepository);
        // The factory injects an AuthRepository built for ApiService into AuthVM.
        this.viewModel = new ViewModelProvider(this, factory).get(AuthVM.class);

        getBinding().profileName.setText(new PrefsStore(getAppContext()).getString("full_name", ""));
        getBinding().profileStatus.setText(new PrefsStore(getAppContext()).getString("about", ""));


        PhoneFormatter.Companion companion = PhoneFormatter.companion;

        String string = new PrefsStore(getAppContext()).getString("phone", "");
        setPhoneNumber(companion.format(string));


        // Shows the country code, a dash, then the formatted phone with every occurrence of the
        // code removed, matched case-sensitively. For example, code "+91" and phone
        // "+919876543210" display as "+91-9876543210".
        getBinding().profilePhoneNo.setText(new PrefsStore(requireContext()).getString("countrycode", "") + "-" + StringsKt.replace(getPhoneNumber(), new PrefsStore(requireContext()).getString("countrycode", ""), "", false));

        try {
            // Any exception from loading the picture is swallowed, so the text fields still
            // appear.
            loadProfilePicture();
        } catch (Exception e) {
        }

    }

    /**
     * Shows the message in a MessageDialog on the child fragment manager.
     */
    private void showError(String message) {
        new MessageDialog(message).show(getChildFragmentManager(), MessageDialog.class.getSimpleName());
    }

    /**
     * Sends the name and about text together with the current stored picture value, the FCM token
     * and the platform "android".
     */
    private void updateProfile(String name, String about) {


        showProgressDialog();

        hideKeyboard();

        // The in-memory token wins when non-empty; otherwise the token saved in preferences is
        // used.
        String token = !Objects.equals(firebaseToken, "") ? firebaseToken : new PrefsStore(requireActivity()).getString("firebasetoken", "");

        String photo = new PrefsStore(requireActivity()).getString("profile_pic", "");

        Objects.requireNonNull(name);
        Objects.requireNonNull(about);

        RequestUpdateProfile requestUpdateProfile = new RequestUpdateProfile(photo, name, about, token, "android");

        // The "acesstoken" preference is sent as a Bearer token. Each call observes a new LiveData
        // returned by the view model.
        viewModel.updateProfile("Bearer " + new PrefsStore(getAppContext()).getString("acesstoken", ""), requestUpdateProfile).observe(requireActivity(), response -> handleUpdateProfileResult(this, response));
    }

    /**
     * On success, copies the returned profile into preferences and refreshes the name and about
     * labels.
     */
    private static void handleUpdateProfileResult(ViewProfileFragment fragment, ResponseUpdateProfile it) {

        try {

            // Only an explicit TRUE status counts as success. Both null and false go to the error
            // dialog, and on that path the progress dialog is cancelled too.
            if (Objects.equals(it.getStatus(), Boolean.TRUE)) {


                fragment.hideKeyboard();
                fragment.cancelProgressDialog();


                PrefsStore prefsStore = new PrefsStore(fragment.getAppContext());


                Data data = it.getData();
                // Each field is stored as null when the response has no data object.
                prefsStore.putString("user_id", data == null ? null : data.getId());


                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("full_name", data == null ? null : data.getName());


                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("profile_pic", data == null ? null : data.getProfilePicture());


                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("about", data == null ? null : data.getAbout());
                // Read back from preferences so that later about edits compare against the saved
                // value.
                fragment.aboutText = prefsStore.getString("about", "");


                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("last_seen", data == null ? null : data.getLastSeen());

                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("phone", data == null ? null : data.getPhoneNumber());


                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("status", data == null ? null : data.getStatus());


                PrefsStore prefsStore1 = new PrefsStore(fragment.getAppContext());


                Data data1 = it.getData();
                // String.valueOf on a null value stores the text "null" when data is missing.
                prefsStore1.putString("isDeleted", String.valueOf(data1 != null ? data1.isDeleted() : null));


                // Labels are refreshed from preferences, so they show exactly what was just
                // stored.
                fragment.getBinding().profileName.setText(new PrefsStore(fragment.getAppContext()).getString("full_name", ""));
                fragment.getBinding().profileStatus.setText(new PrefsStore(fragment.getAppContext()).getString("about", ""));

                fragment.showToast(it.getMessage());


            } else {

                fragment.cancelProgressDialog();
                // A null server message is shown as the text "null" by String.valueOf.
                fragment.showError(String.valueOf(it.getMessage()));

            }
        } catch (Exception e) {
        }
    }

    /**
     * Updates the profile's picture field. imagefile is either the file value returned by the
     * upload or the encoded removal marker.
     */
    @SuppressLint("NewApi")
    private void updateProfilePhoto(String imagefile) {


        showProgressDialog();

        String token = !Objects.equals(firebaseToken, "") ? firebaseToken : new PrefsStore(requireActivity()).getString("firebasetoken", "");

        // The current aboutText travels with the picture, so the photo update also sends the about
        // value.
        RequestUpdatedProfilePic requestUpdatedProfilePic = new RequestUpdatedProfilePic(imagefile, aboutText, token, "android");

        ObjectSink.consume(requestUpdatedProfilePic);

        viewModel.updateProfilePic("Bearer " + new PrefsStore(getAppContext()).getString("acesstoken", ""), requestUpdatedProfilePic).observe(requireActivity(), response -> handleProfilePhotoUpdateResult(this, response));
    }

    /**
     * Success handler for a photo change or removal: stores the returned profile, then shows the
     * new picture.
     */
    private static void handleProfilePhotoUpdateResult(ViewProfileFragment fragment, ResponseUpdateProfile it) {
        try {


            if (Objects.equals(it.getStatus(), Boolean.TRUE)) {


                fragment.cancelProgressDialog();

                // Hides the progress bar that onPause may have shown when the picker opened.
                fragment.getBinding().progressBar.setVisibility(View.GONE);


                PrefsStore prefsStore = new PrefsStore(fragment.getAppContext());


                Data data = it.getData();


                prefsStore.putString("user_id", data == null ? null : data.getId());

                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("full_name", data == null ? null : data.getName());

                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("profile_pic", data == null ? null : data.getProfilePicture());


                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("about", data == null ? null : data.getAbout());


                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("last_seen", data == null ? null : data.getLastSeen());

                prefsStore = new PrefsStore(fragment.getAppContext());


                data = it.getData();
                prefsStore.putString("phone", data == null ? null : data.getPhoneNumber());


                prefsStore = new PrefsStore(fragment.getAppContext());
                data = it.getData();
                prefsStore.putString("status", data == null ? null : data.getStatus());

                PrefsStore prefsStore1 = new PrefsStore(fragment.getAppContext());


                Data data1 = it.getData();
                prefsStore1.putString("isDeleted", String.valueOf(data1 != null ? data1.isDeleted() : null));


                fragment.showToast(it.getMessage());

                // Reloads the avatar from the newly stored "profile_pic" value.
                fragment.loadProfilePicture();

                // The picker round-trip ends here, so both the field and the preference are reset.
                fragment.appState = "";

                new PrefsStore(fragment.requireActivity()).putString("appState", "");

            } else {

                fragment.cancelProgressDialog();
                fragment.showError(String.valueOf(it.getMessage()));

            }
        } catch (Exception e) {
        }
    }

    /**
     * First step of a new photo: uploads the image file; the server's reply then drives the
     * profile update.
     */
    @SuppressLint("NewApi")
    private void uploadPhoto(MultipartBody.Part file) {


        showProgressDialog();
        hideKeyboard();

        viewModel.uploadFile("Bearer " + new PrefsStore(requireActivity()).getString("acesstoken", ""), file).observe(requireActivity(), response -> handleUploadResult(this, response));
    }

    /**
     * Dismisses the dialog in every case. Only a TRUE status continues, passing the returned file
     * value on to updateProfilePhoto.
     */
    private static void handleUploadResult(ViewProfileFragment fragment, ResponseUploadFile it) {
        try {

            fragment.hideKeyboard();

            fragment.cancelProgressDialog();

            if (Objects.equals(it.getStatus(), Boolean.TRUE)) {
                DataFile data = it.getData();
                // requireNonNull throws when data is missing, and the surrounding catch ends the
                // handling with no message.
                Objects.requireNonNull(data);
                fragment.updateProfilePhoto(String.valueOf(data.getFile()));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Opens the ImagePicker camera with cropping and the library's 200 compress setting. The
     * result arrives in onActivityResult.
     */
    private void openCamera() {


        try {
            ImagePicker.with(this).crop().cameraOnly().compress(200).start();
        } catch (Exception e) {
        }
    }

    /**
     * Gallery counterpart of openCamera, with the same crop and compress settings.
     */
    private void openGallery() {


        try {
            ImagePicker.with(this).crop().galleryOnly().compress(200).start();
        } catch (Exception e) {
        }

    }

    /**
     * Called from onCreateView. aboutText is reset here and then reloaded from preferences by
     * setupViews in onViewCreated.
     */
    private void setupListeners() {


        this.aboutText = "";

        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                    /*Back Button click Event*/
                ViewProfileFragment.onBackClick(ViewProfileFragment.this, it);
            }
        });


        /*Text Click Event*/
        getBinding().nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewProfileFragment.onNameClick(ViewProfileFragment.this, view);
            }
        });


        getBinding().aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewProfileFragment.onAboutClick(ViewProfileFragment.this, view);
            }
        });


    }

    /**
     * The toolbar's navigation icon behaves like the system back button.
     */
    private static void onBackClick(ViewProfileFragment fragment, View it) {
        fragment.requireActivity().onBackPressed();
    }

    /**
     * Edits the name in an EditFieldSheet prefilled with the displayed name. It sends the new name
     * with the unchanged aboutText after the blocked and connectivity checks.
     */
    private static void onNameClick(ViewProfileFragment fragment, View view) {
        EditFieldSheet sheet = new EditFieldSheet(fragment.getBinding().profileName.getText().toString(), 0);
        sheet.showNow(fragment.getChildFragmentManager(), EditFieldSheet.class.getSimpleName());
        sheet.setListener(new EditFieldSheet.OnSaveListener() {
            @Override
            public void onSave(String value) {

                if (!Boolean.parseBoolean(new PrefsStore(fragment.getAppContext()).getString("isBlockedByAdmin", ""))) {

                    if (ConnectivityHelper.INSTANCE.checkConnectivity(fragment.requireContext()) != 0) {

                        fragment.updateProfile(value, fragment.getAboutText());

                    } else {
                        ViewProfileFragment viewProfileFragment = fragment;
                        String rawMessage = viewProfileFragment.getResources().getString(R.string.alert_internet);
                        viewProfileFragment.showError(rawMessage);
                    }

                } else {

                    ViewProfileFragment viewProfileFragment2 = fragment;

                    String rawErrorMessage = viewProfileFragment2.getString(R.string.you_have_been_blocked_by_admin);

                    viewProfileFragment2.showError(rawErrorMessage);
                }

            }
        });
    }

    /**
     * Edits the about text in an EditFieldSheet prefilled with the displayed status. Every save
     * sends the stored full name and some about text.
     */
    private static void onAboutClick(ViewProfileFragment fragment, View view) {


        EditFieldSheet sheet = new EditFieldSheet(fragment.getBinding().profileStatus.getText().toString(), 1);

        sheet.showNow(fragment.getChildFragmentManager(), EditFieldSheet.class.getSimpleName());

        sheet.setListener(new EditFieldSheet.OnSaveListener() {

            @Override
            public void onSave(String value) {

                if (!Boolean.parseBoolean(new PrefsStore(fragment.getAppContext()).getString("isBlockedByAdmin", ""))) {

                    if (ConnectivityHelper.INSTANCE.checkConnectivity(fragment.requireContext()) != 0) {


                        // The comparison is case-sensitive. If aboutText is "Hi", a saved "hi"
                        // counts as different and is sent, while a saved "Hi" resends the current
                        // aboutText.
                        if (!StringsKt.equals(value, fragment.getAboutText(), false)) {


                            fragment.updateProfile(new PrefsStore(fragment.getAppContext()).getString("full_name", ""), value);


                        } else {

                            fragment.updateProfile(new PrefsStore(fragment.getAppContext()).getString("full_name", ""), fragment.getAboutText());

                        }
                    } else {
                        ViewProfileFragment viewProfileFragment = fragment;
                        String rawMessage = viewProfileFragment.getResources().getString(R.string.alert_internet);

                        viewProfileFragment.showError(rawMessage);
                    }
                } else {

                    ViewProfileFragment viewProfileFragment2 = fragment;

                    String rawErrorMessage = viewProfileFragment2.getString(R.string.you_have_been_blocked_by_admin);

                    viewProfileFragment2.showError(rawErrorMessage);
                }
            }

        });

    }

    /**
     * Turns the picked image Uri into a file and uploads it. This only happens on API level 28 and
     * above; on lower levels nothing is sent.
     */
    private void uploadImage(Uri imageUri) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {

                FileResolver fileResolver = new FileResolver(requireActivity());

                Objects.requireNonNull(imageUri);
                String realPath = fileResolver.resolvePath(imageUri);
                photoFile = new File(realPath);

                MultipartBody.Part createFormData = MultipartBody.Part.Companion.createFormData("file", photoFile.getName(), RequestBody.Companion.create(photoFile, MediaType.Companion.parse("image/*")));
                photoPart = createFormData;
                uploadPhoto(createFormData);
            }
        } catch (Exception exception) {
            // IOException can reach here undeclared; anything else is passed on
            if (exception instanceof IOException) {
                exception.printStackTrace();
            } else {
                throw (RuntimeException) exception;
            }
        }
    }

    /**
     * Returns the binding created in onCreateView, or null when there is none.
     */
    private FragmentViewprofileBinding getBinding() {

        FragmentViewprofileBinding fragmentViewprofileBinding = this.binding;

        if (fragmentViewprofileBinding != null) {

            return fragmentViewprofileBinding;

        }

        return null;
    }

    /**
     * On failure the warning is logged and firebaseToken keeps its previous value.
     */
    private static void onTokenReceived(ViewProfileFragment fragment, Task<String> task) {

        if (!task.isSuccessful()) {


            Log.w("TAG", "Fetching FCM registration token failed", task.getException());

            return;
        }


        fragment.firebaseToken = task.getResult();
    }

    /**
     * Stores the context used for the PrefsStore lookups.
     */
    public final void setAppContext(Context context) {
        this.appContext = context;
    }

    /**
     * When a picker was launched (appState "Yes"), records "outOfTheApp" in the "appState"
     * preference and shows the progress bar before the fragment pauses.
     */
    @Override
    public void onPause() {


        if (Objects.equals(this.appState, "Yes")) {
            new PrefsStore(requireActivity()).putString("appState", "outOfTheApp");

            getBinding().progressBar.setVisibility(View.VISIBLE);

        }
        super.onPause();
    }

    @Override
    public void clearViews() {

        // Empties viewCache; onDestroyView calls this.
        this.viewCache.clear();
    }

    /**
     * Order matters: the token fetch starts first, setupViews creates viewModel, and then
     * listeners and observers are attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchFcmToken();
        setupViews();
        setClickListeners();
        observeViewModel();
    }

    /**
     * Handles the ImagePicker result. -1 is Activity.RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri uri;

        super.onActivityResult(requestCode, resultCode, data);

        try {

            if (resultCode == -1) {


                // Only the preference is cleared here. The in-memory appState stays "Yes" until
                // the photo update succeeds.
                new PrefsStore(requireActivity()).putString("appState", "");


                if (data == null) {
                    uri = null;
                } else {
                    uri = data.getData();
                }
                Objects.requireNonNull(uri);

                // Shows the picked image at once as a preview while the upload runs.
                getBinding().profilePicture.setImageURI(uri);

                uploadImage(uri);
            } else {


                // Any non-OK code other than 64 is treated as a cancel: the progress bar is
                // hidden, both flags are cleared and "Task Cancelled" is toasted.
                if (resultCode != 64) {

                    getBinding().progressBar.setVisibility(View.GONE);

                    new PrefsStore(requireActivity()).putString("appState", "");

                    this.appState = "";

                    showToast("Task Cancelled");

                } else {

                    this.appState = "";

                    // For code 64 the message comes from ImagePicker.getError. The progress bar is
                    // not hidden on this path.
                    showToast(ImagePicker.getError(data));


                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Read by the name and about edit handlers.
     */
    public final String getAboutText() {
        return this.aboutText;
    }

    /**
     * Inflates the binding, records the inflater's context as appContext and attaches the toolbar
     * and text listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Context applicationContext = inflater.getContext();
        setAppContext(applicationContext);


        FragmentViewprofileBinding fragmentViewprofileBinding = FragmentViewprofileBinding.inflate(inflater, container, false);

        this.binding = fragmentViewprofileBinding;

        setupListeners();

        return getBinding().getRoot();
    }

    /**
     * Starts an asynchronous FCM token request. The return value is firebaseToken as it stood when
     * called, because it does not wait for the listener.
     */
    public final String fetchFcmToken() {



        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public final void onComplete(Task<String> it) {
                    /*Method To Get the Firebase token for Pushing the Notifications*/
                ViewProfileFragment.onTokenReceived(ViewProfileFragment.this, it);
            }


        });

        return this.firebaseToken;

    }


    /**
     * Clears viewCache after the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }


    /**
     * Set from the inflater's context in onCreateView; null before that.
     */
    public Context appContext;

    /**
     * Returns appContext, which is null before onCreateView runs.
     */
    public final Context getAppContext() {

        Context context = this.appContext;
        if (context != null) {
            return context;
        }
        return null;


    }


    /**
     * Formatted phone number set in setupViews and read to build the displayed number.
     */
    public String phonenumber;

    public final String getPhoneNumber() {

        String str = this.phonenumber;

        if (str != null) {
            return str;
        }

        return null;
    }

    public final void setPhoneNumber(String str) {

        this.phonenumber = str;
    }

    /**
     * Set to "Yes" when a picker opens and to "" when the photo is removed.
     */
    public final void setAppState(String str) {

        this.appState = str;
    }
}
