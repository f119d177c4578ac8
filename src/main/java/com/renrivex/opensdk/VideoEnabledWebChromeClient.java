/*
 * Shows a page's fullscreen custom view, such as a video, by adding it to the host's content
 * container with a close button, and removes it again on hide. It also answers the page's
 * geolocation and camera or microphone requests from the app's runtime permissions.
 * onShowCustomView stores the frame and callback that onHideCustomView later uses to detach the
 * view and tell WebView it is hidden. So a hide only does work after a show that received a
 * FrameLayout. When a system permission is missing, the client asks the Activity for it and, if
 * built from an AdWebView, sets that view's pageReloadRequestedForPermission flag.
 */
package com.renrivex.opensdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.renrivex.opensdk.utils.Clog;

import java.util.ArrayList;

class VideoEnabledWebChromeClient extends BaseWebChromeClient {
    /**
     * Activity that supplies the content container, the resources and the permission checks and
     * requests; both custom view methods only log and stop while it is null.
     */
    Activity context;
    /**
     * Set only by the AdWebView constructor; when present, the content container is looked up from
     * its root view, and its reload flag is set before each permission request.
     */
    private AdWebView adWebView;

    /**
     * Ad that owns the web view, copied in the second constructor; used to skip the close button
     * for video ads and to send expand and collapse events around geolocation prompts.
     */
    AdView adView;

    /**
     * FrameLayout currently shown fullscreen, or null when the page's custom view was not a
     * FrameLayout; onHideCustomView removes exactly this view.
     */
    FrameLayout frame;

    /**
     * Callback from the latest onShowCustomView, told through onCustomViewHidden once the frame
     * has been removed.
     */
    WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Latest WebView permission request, kept so it can be granted or denied; a newer request
     * replaces it and a cancel clears it.
     */
    private PermissionRequest mPermissionRequest;

    public VideoEnabledWebChromeClient(Activity activityContext) {
        this.context = activityContext;
    }

    public VideoEnabledWebChromeClient(AdWebView adWebView) {
        // The web view's context must be an Activity, otherwise this cast throws
        // ClassCastException.
        this.context = (Activity) adWebView.getContextFromMutableContext();
        this.adWebView = adWebView;
        this.adView = adWebView.adView;
    }

    // Notify the host application that the current page would
    // like to show a custom View in a particular orientation.
    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The requested orientation is ignored; the view is shown exactly as in the two-argument
        // overload.
        onShowCustomView(view, callback);
    }

    // Notify the host application that the current page would
    // like to show a custom View.
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (context == null) {
            Clog.w(Clog.baseLogTag, Clog.getString(R.string.fullscreen_video_show_error));
            return;
        }
        ViewGroup root;
        if (adWebView != null) {
            // The content container is taken from the window that holds the web view rather than
            // from the stored Activity.
            root = (ViewGroup) adWebView.getRootView().findViewById(android.R.id.content);
        } else {
            root = (ViewGroup) context.findViewById(android.R.id.content);
        }

        if (root == null) {
            Clog.w(Clog.baseLogTag, Clog.getString(R.string.fullscreen_video_show_error));
            return;
        }
        // Hold a reference to the custom view and the custom view callback.
        customViewCallback = callback;
        // Only a FrameLayout is put on screen; any other view leaves frame null, so a later
        // onHideCustomView only logs a warning and does not call the stored callback.
        if (view instanceof FrameLayout) {
            // A video wants to be shown
            frame = (FrameLayout) view;
            // A clickable frame consumes touches on its black background, so they do not reach the
            // views beneath it.
            frame.setClickable(true);
            frame.setBackgroundColor(Color.BLACK);
            // Add the video element to the whole structure and show it in full screen.
            try {
                // The close button goes in before the frame is attached; an exception from either
                // call is only logged, and frame still refers to the view even if it was never
                // attached.
                addCloseButton(frame);
                root.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {
                Clog.d(Clog.baseLogTag, e.toString());
            }
        } else {
            frame = null;
        }
    }

    // Notify the host application that the current page would
    // like to hide its custom view.
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Needs a frame from an earlier show; without one there is nothing to detach and the
        // callback is not called.
        if (context != null && frame != null) {

            ViewGroup root;
            if (adWebView != null) {
                root = (ViewGroup) adWebView.getRootView().findViewById(android.R.id.content);
            } else {
                root = (ViewGroup) context.findViewById(android.R.id.content);
            }

            if (root == null) {
                Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onHideCustomView:: case (root == null) " + Clog.getString(R.string.fullscreen_video_hide_error));
                Clog.w(Clog.baseLogTag, Clog.getString(R.string.fullscreen_video_hide_error));
                return;
            }
            // The frame is removed before WebView is told the custom view is hidden; frame itself
            // is not cleared here.
            root.removeView(frame);
            if (customViewCallback != null) {
                try {
                    Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onHideCustomView::  customViewCallback.onCustomViewHidden() called");
                    customViewCallback.onCustomViewHidden();
                } catch (NullPointerException nullPointerException) {
                    Clog.e(Clog.baseLogTag, "Exception calling customViewCallback  onCustomViewHidden: " + nullPointerException.getMessage());
                }
            }
        } else {
            Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onHideCustomView:: case (context == null) || (frame == null) " + Clog.getString(R.string.fullscreen_video_hide_error));
            Clog.w(Clog.baseLogTag, Clog.getString(R.string.fullscreen_video_hide_error));
        }
    }

    /**
     * Builds a transparent close button in the frame's top right corner whose click runs
     * onHideCustomView, the same path WebView uses when the page hides the view.
     */
    private void addCloseButton(FrameLayout frame) {
        // Video ads get no close button.
        if (adView != null && adView.getAdType() == AdType.VIDEO) {
            return;
        }

        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        closeButton.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHideCustomView();
            }
        });
        // Added as the frame's last child, so the FrameLayout draws it over the video, and it
        // leaves the screen together with the frame.
        frame.addView(closeButton);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onGeolocationPermissionsShowPrompt:: origin=>" + origin);
        if (SDKSettings.isLocationEnabledForCreative()) {
            // An immediate allow needs both coarse and fine location already granted; having only
            // one of them leads to a new request.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onGeolocationPermissionsShowPrompt:: Access given before, No Prompt required.");
                callback.invoke(origin, true, false);
            } else {
                Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onGeolocationPermissionsShowPrompt:: Asking for LocationAccess ");
                if (adWebView != null) adWebView.pageReloadRequestedForPermission=true;
                // Request code 3 is the same one used for the camera and microphone request in
                // onPermissionRequest; the origin is allowed right away, without retaining the
                // decision, before the user answers.
                context.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                callback.invoke(origin, true, false);
                if (adView != null) {
                    // Only ads that are neither interstitial nor MRAID expanded report the prompt
                    // as an expansion; onGeolocationPermissionsHidePrompt sends the matching
                    // collapse.
                    if (!adView.isInterstitial() && !adView.isMRAIDExpanded()) {
                        adView.getAdDispatcher().onAdExpanded();
                    }
                }
            }
        } else {
            // With location for creatives turned off in SDKSettings, the origin is refused and the
            // refusal is not retained.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // Same condition as the expand event in onGeolocationPermissionsShowPrompt, so each expand
        // sent there is matched by one collapse here.
        if (adView != null) {
            if (!adView.isInterstitial() && !adView.isMRAIDExpanded()) {
                adView.getAdDispatcher().onAdCollapsed();
                Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onGeolocationPermissionsHidePrompt :: sent onAdCollapsed event");
            }
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onPermissionRequest");
        mPermissionRequest = request;
        String[] requestedResources = request.getResources();
        boolean doCheck = true;
        for (String r : requestedResources) {
            Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onPermissionRequest requestedResources :: " + r);
        }
        // When camera and microphone are both granted, the request is answered at once and no
        // system prompt is shown.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {//check camera if already allowed then audio
            Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onPermissionRequest checkSelfPermission CAMERA: true");
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onPermissionRequest checkSelfPermission RECORD_AUDIO: true");
                // Only the camera and microphone that these permissions cover are granted, and only if asked for.
                ArrayList<String> captureResources = new ArrayList<>();
                for (String r : requestedResources) {
                    if (r.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) || r.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        captureResources.add(r);
                    }
                }
                // Example: a request for video capture plus MIDI grants only video capture, and a
                // request with neither capture resource is denied.
                if (captureResources.isEmpty()) {
                    mPermissionRequest.deny();
                } else {
                    mPermissionRequest.grant(captureResources.toArray(new String[0]));
                }
                doCheck = false;
            } else {
                Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onPermissionRequest checkSelfPermission RECORD_AUDIO: false");
                doCheck = true; //ask again if audio permission not available
            }
        } else {
            Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java) onPermissionRequest checkSelfPermission CAMERA: false");
            doCheck = true; //ask again if camera permission not available
        }
        //  Ask for permissions only if not previously granted.
        if (doCheck) {
            // Exactly two resources are treated as video plus audio, so both Android permissions
            // are asked for together under code 3.
            if (requestedResources.length==2) {  /* requested video & audio both*/
                Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java)  Ask both permissions...");
                if (adWebView != null) adWebView.pageReloadRequestedForPermission=true;
                context.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 3);
            } else {
                // For any other count, each capture resource is handled on its own: a missing
                // permission is requested, camera with code 1 and microphone with code 2, and a
                // granted one is passed to the page at once. Example: a single audio request while
                // only the camera is allowed asks for RECORD_AUDIO with code 2.
                for (String requestedResource : requestedResources) {
                    Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java)  doCheck onPermissionRequest " + requestedResource);
                    if (requestedResource.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            if (adWebView != null) adWebView.pageReloadRequestedForPermission=true;
                            context.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java)  mPermissionRequest.grant:: " + requestedResource);
                            mPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                        }
                    } else if (requestedResource.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            if (adWebView != null) adWebView.pageReloadRequestedForPermission=true;
                            context.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                        } else {
                            Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java)  mPermissionRequest.grant:: " + requestedResource);
                            mPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                        }
                    }
                }
            }
        }   // End check for granting permissions.
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        Clog.iDebug(Clog.baseLogTag, "(In VideoEnabledWebChromeClient.java)  onPermissionRequestCanceled");
        // WebView has withdrawn the request, so the stored reference is dropped and no later grant
        // or deny can target it.
        mPermissionRequest = null;
    }
}
