/*
 * Shows a web page or a file from a guide's bundle in a WebView, with an optional back, forward
 * and refresh toolbar. onCreateView binds the views, reads the arguments (guide id, title, toolbar
 * mode, data source), configures the WebView, installs GuidebookWebViewClient and an
 * "AttendeeData" JavaScript interface, then loads the source. PDFs go to an external viewer,
 * well-formed URLs load through WebViewUtil.loadWithJwt, and any other path resolves inside the
 * bundle of the guide named by "prodIdent". The client routes special schemes to other apps,
 * enforces the guide's allowed-domain list, reveals the toolbar after a navigation and injects a
 * Guidebook object when each page finishes. The fragment listens on EventBus from attach to detach
 * and keeps the scroll position across recreation.
 */
package com.sydato.android.app.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.app.dialog.SSOAuthDialogCreator;
import com.sydato.android.attendance.util.AttendeeDataInterface;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.util.WebViewUtil;
import com.sydato.attendees.event.UserRegisteredForGuideEvent;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.StringUtil;
import com.sydato.util.UriUtil;
import com.sydato.util.router.UriLauncher;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends GuideFragment {
    public static final String TOOLBAR_CONFIG_KEY = "toolBarConfig";
    public static final String DATA_SOURCE_KEY = "dataSource";
    public static final String GUIDE_ID_KEY = "guideId";
    /**
     * Fallback argument key, read only when DATA_SOURCE_KEY holds no value.
     */
    public static String ENCODED_FRAGMENT = "KEY_ENCODED_FRAGMENT";
    private static final String SCROLL_POSITION = "scrollPosition";

    /**
     * Chosen from the argument by position in values(), not by the value field: "0" gives
     * NEVER_SHOW, "1" ON_ACTION_SHOW, "2" ALWAYS_SHOW.
     */
    public enum ToolbarConfig {
        NEVER_SHOW(0),
        ON_ACTION_SHOW(1),
        ALWAYS_SHOW(2);

        private final int value;

        ToolbarConfig(int value) {
            this.value = value;
        }
    }

    /**
     * Becomes true once a navigation gets through all of the client's checks, which is what
     * reveals the toolbar in ON_ACTION_SHOW mode.
     */
    private boolean actionTaken = false;
    /**
     * -1 when arguments exist without the key, but it stays at the field default 0 when there are
     * no arguments at all.
     */
    private int guideId;
    private ToolbarConfig toolbarConfig = ToolbarConfig.ALWAYS_SHOW;
    private String dataSource;
    private LinearLayout navLayout;
    private ProgressBar loading;
    private WebView webView;
    private ImageView back;
    private ImageView forward;
    private ImageView refresh;
    private View openPdfButton;

    private class GuidebookWebViewClient extends WebViewClient {
        /**
         * Makes onPageStarted act only once per load, for example when a redirect chain starts
         * several pages; onPageFinished clears it.
         */
        boolean startedLoad = false;

        /**
         * Builds a snippet that defines a global Guidebook object and then calls the page's
         * onGuidebookLoad if it defines one. A logged-in user gives an object with attendee_id and
         * import_id; with no user it becomes "var Guidebook = {};". A JSONException yields an
         * object holding only an error field.
         */
        private String getGuidebookJavascriptAPIString(Context context) {
            try {
                boolean userIsLoggedIn = GlobalsUtil.CURRENT_USER != null;
                JSONObject userData = new JSONObject();

                if (userIsLoggedIn) {
                    userData.put("attendee_id", RegisterUserManager.get().getAttendeeId());
                    userData.put("import_id", RegisterUserManager.get().getImportId());
                }

                String userDataString =
                        String.format("var Guidebook = %s;", userData) +
                        "\n" +
                        "if (typeof onGuidebookLoad == 'function') { onGuidebookLoad();}";
                
                return userDataString;
            } catch (JSONException je) {
                je.printStackTrace();
                return String.format("var Guidebook = {\"error\": \"%s\"};\n", je.toString());
            }
        }

        /**
         * Runs after every finished page, so each new document gets the object again; the null
         * callback drops the script's result.
         */
        private void evaluateJavascript() {
            webView.evaluateJavascript(
                    getGuidebookJavascriptAPIString(webView.getContext()),
                    null);
        }

        /**
         * Schemes other than http, https and file go to UriLauncher, and its result decides
         * whether the WebView skips the load.
         */
        private boolean handleInternal(String url) {
            String scheme = Uri.parse(url).getScheme();

            if(!scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file")) {
                return UriLauncher.launch(url, webView.getContext());
            }

            return false;
        }

        /**
         * No restriction applies when the guide is not in GuideSet or its allowedDomains is empty.
         * A host passes when it equals an entry or ends with "." plus the entry: for entry "b.c",
         * the hosts "b.c" and "x.b.c" pass but "xb.c" does not. A blocked URL shows a dialog and
         * returns true.
         */
        private boolean invalidDomain(String url) {
            if (!GuideSet.get().contains(guideId)) {
                return false;
            }

            final GuideSummary summary = GuideSet
                    .get()
                    .getDownloadedWithId(guideId)
                    .getSummary();

            if (TextUtils.isEmpty(summary.allowedDomains)) {
                return false;
            }

            String [] domains = summary.allowedDomains.trim().split(",");
            String host = Uri.parse(url).getHost();

            for (String domain : domains) {
                String d = domain.trim().toLowerCase();
                if (host != null && !d.isEmpty() && (host.toLowerCase().equals(d)
                        || host.toLowerCase().endsWith(d.startsWith(".") ? d : "." + d))) {
                    return false;
                }
            }

            showUrlNotAllowedDialog();
            return true;
        }

        @Override
        public void onPageFinished(WebView wv, String url) {
            setupNavButtons();
            loading.setVisibility(View.GONE);
            startedLoad = false;
            evaluateJavascript();
        }

        @Override
        public void onPageStarted(WebView wv, String url, Bitmap favicon) {
            if (!startedLoad) {
                startedLoad = true;
                loading.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(url);

                if (uri.getHost() != null && (uri.getHost().endsWith("youtube.com") || uri.getHost().endsWith("youtu.be"))) {
                    launchUri(uri);

                    if (getActivity() instanceof WebActivity) {
                        getActivity().finish();
                    }
                }
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler,
                                              final String host, final String realm) {
            SSOAuthDialogCreator.create(view.getContext(), new SSOAuthDialogCreator.Listener() {

                @Override
                public void onSubmit(String username, String password) {
                    handler.proceed(username, password);
                }

                @Override
                public void onCancel() {
                    handler.cancel();
                }
            }).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            if (url.startsWith("fb:")) {
                return true;
            }

            if (WebViewUtil.shouldIncludeJwt(url)) {
                WebViewUtil.loadWithJwt(wv, url);
                return true;
            }

            if (UriUtil.isPDF(url)) {
                launchUri(Uri.parse(url));
                return true;
            }

            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                launchUri(Uri.parse(url));
                return true;
            }

            if (url.startsWith("intent:") && launchIntent(url)) {
                return true;
            }

            if (handleInternal(url)) {
                return true;
            } else if (invalidDomain(url)) {
                return true;
            }

            // Only a navigation that passed every check counts as a user action and can reveal the
            // toolbar.
            actionTaken = true;
            setToolbarBehavior();
            String scheme = url.substring(0, url.indexOf(':'));
            // The default WebViewClient returns false here, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(wv, url);
        }
    }

    /**
     * Must run before the other setup steps in onCreateView, because they all use these fields.
     */
    private void bindView(View view) {
        back = view.findViewById(R.id.backButton);
        back.setOnClickListener(v -> {
            setupNavButtons();
            webView.goBack();
        });

        forward = view.findViewById(R.id.forwardButton);
        forward.setOnClickListener(v -> onForwardPressed());

        refresh = view.findViewById(R.id.refreshButton);
        refresh.setOnClickListener(v -> onRefreshPressed());

        openPdfButton = view.findViewById(R.id.openPdfButton);
        openPdfButton.setOnClickListener(v -> onOpenPDFPressed());

        webView = view.findViewById(R.id.webviewDisplay);
        loading = view.findViewById(R.id.busyIndicator);
        navLayout = view.findViewById(R.id.navLayout);
    }

    private void enableCookies() {
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * With no arguments, every field keeps its default: toolbar ALWAYS_SHOW and dataSource null.
     */
    private void handleExtras() {
        Bundle extras = getArguments();

        if (extras != null) {
            guideId = extras.getInt(GUIDE_ID_KEY, -1);

            String title = extras.getString("title");
            if (!StringUtil.isEmpty(title)) {
                getActivity().setTitle(title);
            }

            String config = extras.getString(TOOLBAR_CONFIG_KEY);
            if (config != null) {
                // A non-numeric string throws NumberFormatException, and a number outside 0..2
                // throws ArrayIndexOutOfBoundsException.
                toolbarConfig = ToolbarConfig.values()[Integer.parseInt(config)];
            }

            dataSource = extras.getString(DATA_SOURCE_KEY);

            if (dataSource == null) {
                dataSource = extras.getString(ENCODED_FRAGMENT);
            }
        }
    }

    // Opens an "intent:" URL, falling back to its browser_fallback_url when no activity can handle it
    private boolean launchIntent(String intentString) {
        try {
            Intent intent = Intent.parseUri(intentString, Intent.URI_INTENT_SCHEME);
            // Adding the BROWSABLE category and clearing the component on the intent and its
            // selector limits the target to activities that accept browsable links, not one named
            // component.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE);
                selector.setComponent(null);
            }

            // Starts the intent when an activity resolves it, otherwise opens browser_fallback_url
            // in a viewer. It returns false when there is no fallback, so shouldOverrideUrlLoading
            // carries on with its other checks.
            if (getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent);
            } else {
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (fallbackUrl == null) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
            }

            return true;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private void onForwardPressed() {
        setupNavButtons();
        webView.goForward();
    }

    private void onOpenPDFPressed() {
        launchUri(Uri.parse(dataSource));
    }

    private void onRefreshPressed() {
        webView.reload();
    }

    /**
     * When no app handles the URI, the exception is logged and not rethrown, so the fragment stays
     * open.
     */
    private void launchUri(Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // no application is able to handle the URI, so log it
            CrashLogger.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webviewactivity, container, false);
        bindView(view);
        // handleExtras has to come before setToolbarBehavior, which reads the toolbarConfig it
        // sets.
        enableCookies();
        handleExtras();
        setWebViewProperties();
        setToolbarBehavior();

        int scrollPosition = 0;

        // Restores the scroll offset saved in onSaveInstanceState; it stays 0 on a first creation.
        if(savedInstanceState != null && savedInstanceState.containsKey(SCROLL_POSITION)){
            scrollPosition = savedInstanceState.getInt(SCROLL_POSITION);
        }

        webView.setWebViewClient(new GuidebookWebViewClient());
        webView.addJavascriptInterface(new AttendeeDataInterface(getGuide()), "AttendeeData");
        // Both buttons stay disabled until the first onPageFinished reads the history.
        back.setEnabled(false);
        forward.setEnabled(false);

        // PDFs are handed to an external viewer instead of the web view
        if (UriUtil.isPDF(dataSource)) {
            loading.setVisibility(View.GONE);
            openPdfButton.setVisibility(View.VISIBLE);
            // The early return skips the scroll restore, since nothing is loaded in the WebView.
            launchUri(Uri.parse(dataSource));
            return view;
        } else {
            try {
                //load directly if the path has proper URL format
                URL url = new URL(dataSource);
                // The URL constructor serves only as a format check. For example, "index.html" has
                // no protocol and throws, so it is resolved as a bundle file.
                WebViewUtil.loadWithJwt(webView, dataSource);
            } catch (MalformedURLException e) {
                //otherwise load it as a file from the guide's bundle
                if (getArguments() != null) {
                    // Without "prodIdent", nothing is loaded and the WebView stays blank.
                    if (getArguments().containsKey("prodIdent")) {
                        String path = GuideSet
                                .get()
                                .get(getArguments().getString("prodIdent"))
                                .getBundle()
                                .getFilePath(dataSource);
                        webView.loadUrl("file://" + path);
                    }
                }
            }
        }

        if(scrollPosition > 0){
            webView.setScrollY(scrollPosition);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRegisteredForGuideEvent event) {
        // Reloading re-runs onPageFinished, which injects the Guidebook object again with the new
        // user data.
        webView.reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the WebView with the fragment stops and restarts its work while the
        // fragment is off screen.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // webView is null when the view was never created, and then no offset is saved.
        if(webView != null){
            outState.putInt(SCROLL_POSITION, webView.getScrollY());
        }
    }

    /**
     * Runs at creation and after each accepted navigation. ON_ACTION_SHOW keeps the toolbar hidden
     * until actionTaken turns true, while NEVER_SHOW always hides it.
     */
    private void setToolbarBehavior() {
        // set the default state
        boolean hide = false;

        // check the configuration to modify state
        if (toolbarConfig ==  ToolbarConfig.NEVER_SHOW) {
            hide = true;
        } else if (toolbarConfig == ToolbarConfig.ON_ACTION_SHOW && ! actionTaken) {
            hide = true;
        } else if (toolbarConfig == ToolbarConfig.ALWAYS_SHOW) {
            hide = false;
        }

        navLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebViewProperties() {
        WebSettings settings = webView.getSettings();
        // Turns on JavaScript and file access, fits pages to the width, allows pinch zoom without
        // on-screen controls, and turns on database and DOM storage for pages.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getActivity().getFileStreamPath("databases").getAbsolutePath());

        settings.setDomStorageEnabled(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Clears the background so the transparent colour resource shows through behind the page.
        webView.setBackgroundColor(0);
        webView.setBackgroundResource(R.color.trans);
    }

    private void setupNavButtons() {
        // Reads the WebView history; it runs on page finish and before each back or forward step.
        back.setEnabled(webView.canGoBack());
        forward.setEnabled(webView.canGoForward());
    }

    private void showUrlNotAllowedDialog() {
        // Shown from shouldOverrideUrlLoading through invalidDomain; the OK button only closes it.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.URL_NOT_ALLOWED_TITLE)
                .setMessage(R.string.URL_NOT_ALLOWED_MSG)
                .setPositiveButton(R.string.OK, null)
                .show();
    }
}
