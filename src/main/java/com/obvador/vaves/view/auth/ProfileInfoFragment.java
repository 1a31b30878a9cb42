/*
 * Runs the profile setup screen: the user types a name, can pick a photo from the camera or
 * gallery, and submits the profile to the server through AuthVM. A picked image comes back through
 * onActivityResult, is built into a multipart part and uploaded, and the returned file reference
 * is then sent as the new profile picture. That reply's user fields are saved in PrefsStore and
 * the picture is loaded with Glide. Submitting sends the typed name with the stored picture, the
 * about text and the FCM token, saves the returned fields the same way and moves on to
 * CreatePINActivity. The binding and appContext set in onCreateView, and the view model built in
 * setupViews, must exist before the listeners, observers and callbacks run.
 */
package com.obvador.vaves.view.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvador.vaves.R;
import com.obvador.vaves.network.response.DataFile;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.pin.CreatePINActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.databinding.FragmentProfileBinding;

import formatter.PhoneFormatter;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.github.dhaval2404.imagepicker.ImagePicker;

import app.profile.dialogs.MessageDialog;
import app.profile.dialogs.PhotoOptionsSheet;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.request.RequestUpdateProfile;
import app.request.RequestUpdatedProfilePic;

import app.viewmodel.AuthVM;
import app.viewmodel2.UserViewModelFactory;

import kotlin.Pair;
import kotlin.Triple;

import app.ui.AppUtils;
import app.ui.ConnectivityHelper;
import app.ui.FileResolver;
import app.ui.PrefsStore;
import app.ui.ObjectSink;

import app.network.repository.AuthRepository;
import api.ApiService;

import base.BaseFragment;

/**
 * Holds the state the asynchronous callbacks share: the view model, the about text read once from
 * preferences and the FCM token filled in later by Firebase.
 */
@SuppressLint("SetTextI18n")
public final class ProfileInfoFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and read through getBinding; observers, onPause and the result
     * callbacks all dereference it, so they rely on the view existing.
     */
    private FragmentProfileBinding binding;
    /**
     * Set from the inflater's context in onCreateView; every PrefsStore built with getAppContext
     * depends on that call having run.
     */
    public Context appContext;
    public Map<Integer, View> viewMap = new LinkedHashMap<Integer, View>();
    private File imageFile;
    private String name = "";
  
    
    /**
     * Null until setupViews creates it, so anything that observes or calls it must run after
     * setupViews.
     */
    private AuthVM viewModel;
    
        
    private boolean isPremium;
   
    private MultipartBody.Part imagePart;
    /**
     * Loaded from the "about" preference in setupViews and sent unchanged in both the profile and
     * the picture requests.
     */
    private String about ="";
    private final long resendDelaySeconds = 60L;
    private final long refreshDelaySeconds = 60L;
    private final long sessionCheckHours = 12L;
    /**
     * Twelve hours in seconds: 12 × 60 × 60 = 43200.
     */
    private final long cacheExpirySeconds = 12L * 60 * 60;
    /**
     * Empty until the Firebase token task succeeds, so requests built before that send the empty
     * value.
     */
    private String fcmToken = "";
    private final String logTag="ProfileFragment";

    
    
    
    /**
     * Uploads the picked image with the stored access token, observing with the activity as
     * lifecycle owner. A successful reply chains straight into updateProfilePicture with the
     * uploaded file reference; a failed one only hides the progress bar.
     */
    @SuppressLint("NewApi")
    private void uploadProfileImage(MultipartBody.Part part) {
        showProgressDialog();

        cancelProgressDialog();
        
        viewModel.uploadFile("Bearer " +
                new PrefsStore(requireActivity()).getString("acesstoken", ""), part)
                .observe(requireActivity(), response -> {
                    try {
                        cancelProgressDialog();
                        hideKeyboard();

                        // Boolean.TRUE.equals treats a null status as false, so it takes the
                        // failure branch.
                        if (Boolean.TRUE.equals(response.getStatus())) {
                            DataFile dataFile = response.getData();
                            // String.valueOf turns a null file value into the text "null" rather
                            // than throwing; a null dataFile throws and the catch swallows it.
                            updateProfilePicture(String.valueOf(dataFile.getFile()));
                        } else {
                            getBinding().progressBar.setVisibility(View.GONE);
                        }

                    } catch (Exception ignored) {

                    }

                });
    }

    /**
     * Launches the picker limited to the camera, with cropping; the picked image returns through
     * onActivityResult.
     */
    private void openCamera() {
        try {
          ImagePicker.with(ProfileInfoFragment.this)
            .crop()
            .cameraOnly()
            .compress(200)
              .start();
        } catch (Exception ignored) {
        }
    }

   
    /**
     * Same picker chain as openCamera but limited to the gallery, with the result also handled in
     * onActivityResult.
     */
    private void openGallery() {
        try {
          ImagePicker.with(ProfileInfoFragment.this)
              .crop()
                   .galleryOnly()
                    .compress(200)
              .start();
        } catch (Exception ignored) {
        }
    }

   

    // --- Image Handling ---
    private void processSelectedImage(Uri imageUri) {
        // Only API 28 and above resolve and upload the image; on older versions the picked URI is
        // dropped without an upload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {

                // FileResolver maps the content URI to a file path so the request body can stream
                // from a File.
                String path = new FileResolver(requireActivity()).resolvePath(imageUri);
                imageFile = new File(path);

                MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("file",
                        imageFile.getName(),
                        RequestBody.Companion.create(
                                imageFile,
                                MediaType.Companion.parse("image/*")));

                imagePart = part;

                uploadProfileImage(part);


            } catch (IOException e) {
                // Only IOException is caught here; the trace is printed and nothing is uploaded.
                e.printStackTrace();
            }
        }
    }

   
    private FragmentProfileBinding getBinding() {

        return binding;
    }


   
    /**
     * Starts the Firebase token request and returns at once, so the return value is whatever
     * fcmToken held at call time; the new token reaches the field only when the listener runs.
     */
    @NonNull
    public String fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure the warning is logged and fcmToken keeps its previous value.
                    if (!task.isSuccessful()) {
                        Log.w("TAG", "Fetching FCM registration token failed", task.getException());

                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    fcmToken =token;
                });
        return fcmToken;
    }






    // ================================================================
    // VIEW MODEL OBSERVERS
    // ================================================================

    private void setupViewModelObservers() {
        // getContentIfNotHandled hands out each event's content once, so a redelivered event is
        // skipped; loading events are only logged.
        viewModel.getLoadingState().observe(
                requireActivity(),
                event -> {
                    final Pair status = event.getContentIfNotHandled();
                    if (status != null) {
                        Log.d(logTag, "setupObserver: " + status.getFirst());
                    }
                }
        );

        viewModel.getMessageState().observe(requireActivity(), event -> {
            final Triple result = event.getContentIfNotHandled();
            if (result != null) {
                final int httpCode = ((Number) result.component1()).intValue();
                final String message = (String) result.component2();
                ((Boolean) result.component3()).booleanValue();

                Log.d(logTag, "setupObserver: " + message);

                // Every message event clears the dialog, the progress bar and the keyboard before
                // the error dialog appears.
                cancelProgressDialog();
                getBinding().progressBar.setVisibility(View.GONE);
                hideKeyboard();

                // Codes 400 and 429 show the server's own message; any other code, for example
                // 500, shows the generic server_alert string.
                if (httpCode == 400 || httpCode == 429) {
                    showErrorDialog(message);
                } else {
                    final String serverAlert = getResources().getString(R.string.server_alert);
                    showErrorDialog(serverAlert);
                }
            }
        });
    }

    // ================================================================
    // SETUP CLICK LISTENERS
    // ================================================================

    private void setupClickListeners() {
        binding.submitButton.setOnClickListener(v -> {
            final Context context = requireContext();
            // Any nonzero status counts as connected; only 0 blocks the submit.
            final int connectivityStatus = ConnectivityHelper.INSTANCE.getConnectivityStatus(context);

            if (connectivityStatus != 0) {
                // Internet available
                updateProfile();
            } else {
                // No internet connection
                final String alertInternet = getResources().getString(R.string.alert_internet);
                showErrorDialog(alertInternet);
            }
        });
    }


    private void setupViews() {
         AppUtils.INSTANCE.requestContactPermissions(requireActivity());
   
           about = new PrefsStore(getAppContext()).getString("about", "");
     // Scoped to this fragment, so the same AuthVM is returned for its lifetime, built through
     // UserViewModelFactory over an AuthRepository.
     viewModel = new ViewModelProvider(this, new UserViewModelFactory(new AuthRepository(ApiService.class))).get(AuthVM.class);


     // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed;
     // back finishes the host activity.
     requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {


             requireActivity().finish();
         }
     });
    
    
       
        // The sheet is shown synchronously with showNow before its listener is set; the secondary
        // action opens the gallery and the tertiary one the camera.
        binding.addProfilePictureIcon.setOnClickListener(view -> {
            final PhotoOptionsSheet sheet = new PhotoOptionsSheet(isPremium, "User");
   sheet.showNow(getChildFragmentManager(), PhotoOptionsSheet.class.getSimpleName());
        sheet.setListener(new PhotoOptionsSheet.PhotoOptionsListener() {
                @Override
                public void onPrimaryAction() {

                }

                @Override
                public void onSecondaryAction() {
                       openGallery();
                }

                @Override
                public void onTertiaryAction() {
                        openCamera();
                }
            });
        });
  
    
    }

    /**
     * Each call adds a new MessageDialog to the child fragment manager, tagged with the dialog's
     * class name.
     */
    private   void showErrorDialog(String message) {
        final androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        final String tag = MessageDialog.class.getSimpleName();

         new MessageDialog(message).show(fragmentManager, tag);
    }
 

    private void updateProfile() {
        showProgressDialog();

        cancelProgressDialog();

        PrefsStore prefs = new PrefsStore(requireActivity());
        // updateProfilePicture writes this preference on success, so a picture uploaded before
        // submitting is included in the request.
        String profilePic = prefs.getString("profile_pic", "");
        // The name sent is what the user typed in the name field.
        name = String.valueOf(getBinding().fullNameEdit.getText());

        RequestUpdateProfile request = new RequestUpdateProfile(
                profilePic,
                name,
                about, fcmToken,
                "android"
        );


        viewModel.updateProfile("Bearer " +
                new PrefsStore(getAppContext()).getString("acesstoken", ""), request)
                .observe(requireActivity(), response -> {
                    try {
                        // The user fields are saved before navigating, so the next screen can read
                        // them from preferences.
                        if (Boolean.TRUE.equals(response.getStatus())) {
                            cancelProgressDialog();
                            hideKeyboard();

                            // Each saved field becomes null when the reply has no data.
                            new PrefsStore(getAppContext()).putString2("user_id", response.getData()==null?null: response.getData().getId());
                            new PrefsStore(getAppContext()).putString2("full_name", response.getData()==null?null:response.getData().getName());
                            new PrefsStore(getAppContext()).putString2("profile_pic", response.getData()==null?null: response.getData().getProfilePicture());
                            new PrefsStore(getAppContext()).putString2("about", response.getData()==null?null:response.getData().getAbout());
                            new PrefsStore(getAppContext()).putString2("last_seen", response.getData()==null?null:response.getData().getLastSeen());
                            new PrefsStore(getAppContext()).putString2("phone", response.getData()==null?null:response.getData().getPhoneNumber());
                            new PrefsStore(getAppContext()).putString2("status", response.getData()==null?null:response.getData().getStatus());
                            // String.valueOf stores "true" or "false", or the text "null" when
                            // there is no data.
                            new PrefsStore(getAppContext()).putString2("isDeleted", String.valueOf(response.getData()==null?null:response.getData().isDeleted()));


                            startActivityAndFinish(requireActivity(), CreatePINActivity.class, null);
                            showToast(response.getMessage());
                        } else {
                            showErrorDialog(String.valueOf(response.getMessage()));
                        }

                    } catch (Exception ignored) {


                    }

                });

    }



    /**
     * Sends the uploaded file reference as the new picture with the about text and FCM token; on
     * success it saves the same user fields as updateProfile and reloads the picture view.
     */
    @SuppressLint("NewApi")
    private void updateProfilePicture(String profilePic) {


        RequestUpdatedProfilePic request = new RequestUpdatedProfilePic(
               profilePic,
                about, 
                fcmToken,
                "android"
        );

        viewModel.updateProfilePic("Bearer " +
                        new PrefsStore(getAppContext())
                                .getString("acesstoken", ""), request)
                .observe(requireActivity(), response -> {
                    try {
                        // The progress bar shown by onPause is hidden once the response arrives.
                        getBinding().progressBar.setVisibility(View.GONE);
                        if (Boolean.TRUE.equals(response.getStatus())) {

                            ObjectSink.consume(response);

                            new PrefsStore(getAppContext()).putString2("user_id", response.getData()==null?null: response.getData().getId());
                            new PrefsStore(getAppContext()).putString2("full_name", response.getData()==null?null:response.getData().getName());
                            new PrefsStore(getAppContext()).putString2("profile_pic", response.getData()==null?null: response.getData().getProfilePicture());
                            new PrefsStore(getAppContext()).putString2("about", response.getData()==null?null:response.getData().getAbout());
                            new PrefsStore(getAppContext()).putString2("last_seen", response.getData()==null?null:response.getData().getLastSeen());
                            new PrefsStore(getAppContext()).putString2("phone", response.getData()==null?null:response.getData().getPhoneNumber());
                            new PrefsStore(getAppContext()).putString2("status", response.getData()==null?null:response.getData().getStatus());
                            new PrefsStore(getAppContext()).putString2("isDeleted", String.valueOf(response.getData()==null?null:response.getData().isDeleted()));

                            // Joins AppUtils' image path with the formatted "profile_pic" value
                            // written just above, so the picture from this reply is the one
                            // loaded, with the app's User-Agent header.
                            GlideUrl fileUrl = new GlideUrl(
                                    AppUtils.INSTANCE.getImagePath()+ PhoneFormatter.Companion.format(new PrefsStore(requireContext()).getString("profile_pic", "")),
                                    new LazyHeaders.Builder()
                                            .addHeader("User-Agent", ConstentKeys.companion.getUserAgent())
                                            .build()
                            );

                            // ic_profile shows while loading and on failure; DiskCacheStrategy.ALL
                            // caches both the original and the transformed image.
                            Glide.with(requireActivity())
                                    .load(fileUrl)
                                    .placeholder(R.drawable.ic_profile)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.ic_profile)
                                    .into(getBinding().profilePicture);

                            showToast(response.getMessage());
                        } else {
                            showErrorDialog(String.valueOf(response.getMessage()));
                        }

                    } catch (Exception ignored) {


                    }

                });

    }
    



    @Override
    public void onPause() {
        // Opening the picker pauses the fragment, so the bar stays visible while the user picks
        // and the upload runs; the upload replies, the message observer and the cancel branch of
        // onActivityResult hide it again.
        getBinding().progressBar.setVisibility(View.VISIBLE);
        super.onPause();
    }

    /**
     * Empties viewMap; onDestroyView calls it after the base class tears down the view.
     */
    @Override
    public void clearViews() {
        viewMap.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the token request first, giving the token the most time to arrive before the user
        // submits.
        fetchFcmToken();
        setupViews();
        setupClickListeners();
        setupViewModelObservers();


    }

    /**
     * Handles the image picker's result; every result first records "appState" as "outOfTheApp" in
     * preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            new PrefsStore(requireActivity()).putString2("appState", "outOfTheApp");


            switch (resultCode) {
                case Activity.RESULT_OK:

                    // A null intent or URI throws here and the outer catch swallows it, so nothing
                    // is uploaded.
                    Uri resultUri = Objects.requireNonNull(data.getData());  // Retrieve the image URI from intent
                    processSelectedImage(resultUri);
                    break;
                case 64:
                    // Result code the image picker uses to report an error

                    String errorMessage = ImagePicker.getError(data);

                    showToast(errorMessage);

                    break;
                // Any other code, including RESULT_CANCELED, hides the progress bar and shows a
                // cancel toast.
                default:
                    getBinding().progressBar.setVisibility(View.GONE);
                    showToast("Task Cancelled");
                    break;


            }


        } catch (Exception ignore) {


        }
    }

    public final Context getAppContext() {
        return appContext;
    }

    public final void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Stores the inflater's context before anything reads preferences, and inflates without
     * attaching, since the fragment manager attaches the returned root.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setAppContext(inflater.getContext());
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        FrameLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
