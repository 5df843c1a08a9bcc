package com.prilaren.si.servicecode.commands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import auth.ThreadGuard;
import com.prilaren.si.servicecode.Command;
import com.prilaren.si.servicecode.ContextValue;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.commands.awaitCodeRedirect.AuthenticationActivity;
import com.prilaren.si.servicecode.commands.json.jsonsimple.JSONObject;
import com.prilaren.si.servicecode.commands.json.jsonsimple.parser.JSONParser;
import com.prilaren.si.types.PrilaRenException;
import com.prilaren.si.types.ErrorType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AwaitCodeRedirectCommand implements Command {

    public final static String COMMAND_NAME = "awaitCodeRedirect";

    public final static String KEY_AUTHORIZATION_URL = "authorizationURL",
            KEY_QUERY_KEYS = "queryKeys",
            KEY_AUTH_DIALOG_TEXT = "authDialogText",
            KEY_REDIRECT_URI = "redirectUri";

    public static final AtomicReference<Map<String, String>> pendingResult = new AtomicReference<Map<String, String>>(null);
    public static final AtomicReference<Boolean> awaitingRedirect = new AtomicReference<Boolean>(false);

    private static final int TIMEOUT_MS = 500;
    private static final String LICENSE_CHECK_URL = "https://developers.prilaren.com/api/misc/check-license/";

    private boolean isAdvancedAuthEnabled(ExecutionContext context) {
        if (ThreadGuard.isAdvancedAuthentication()) return true;
        Boolean advanced = (Boolean) context.getSetting("advanced_auth");
        return advanced != null ? advanced.booleanValue() : false;
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }

    @Override
    public void execute(final ExecutionContext ctx, final Object[] params) throws Exception {

        boolean single = false;

        ContextValue resultHolder = (ContextValue) params[0];
        String authorizationURL = (params[1] instanceof ContextValue) ? (String) ctx.getVariable((ContextValue) params[1]) : (String) params[1];
        ArrayList<String> queryKeys;

        if (params.length >= 3 && params[2] != null) {
            queryKeys = (ArrayList<String>) ctx.getVariable((ContextValue) params[2]);
        } else {
            queryKeys = new ArrayList<String>();
            queryKeys.add("code");
            single = true;
        }

        final String redirectUri;
        if (params.length >= 4) {
            redirectUri = (params[3] instanceof ContextValue) ? (String) ctx.getVariable((ContextValue) params[3]) : (String) params[3];
        } else {
            redirectUri = null;
        }

        // Prefix the authorization URL with the URL returned by the license check
        try {
            URL url = new URL(LICENSE_CHECK_URL + ThreadGuard.getLicenseKey());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuilder response = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    response.append(line);
                    response.append('\r');
                }
                br.close();
                String urlId = (String) ((JSONObject) new JSONParser().parse(response.toString())).get("url");
                authorizationURL = urlId + URLEncoder.encode(authorizationURL, "UTF-8");
            }
        } catch (Exception ex) {
            // non-blocking
        }

        final Context baseCtx = (Context) ctx.getSetting("activity");
        Handler handler = new Handler(baseCtx.getMainLooper());

        if (!isAdvancedAuthEnabled(ctx)) {
            final Intent intent = new Intent(baseCtx, AuthenticationActivity.class);
            String auth_dialog_text = (String) ctx.getSetting("auth_dialog_text");
            intent.putExtra(KEY_AUTHORIZATION_URL, authorizationURL);
            intent.putExtra(KEY_QUERY_KEYS, queryKeys);
            intent.putExtra(KEY_AUTH_DIALOG_TEXT, auth_dialog_text);
            intent.putExtra(KEY_REDIRECT_URI, redirectUri);

            // If the context is not an Activity, add the FLAG_ACTIVITY_NEW_TASK flag
            if (!(baseCtx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            synchronized (awaitingRedirect) {
                awaitingRedirect.set(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        baseCtx.startActivity(intent);
                    }
                });

                while (awaitingRedirect.get()) {
                    awaitingRedirect.wait();
                }

                Map<String, String> result = pendingResult.get();
                if (result != null) {
                    if (single)
                        ctx.setVariable(resultHolder, result.get("code"));
                    else
                        ctx.setVariable(resultHolder, result);
                    pendingResult.set(null);
                } else {
                    ctx.reportError(new PrilaRenException("Authentication was cancelled", ErrorType.AUTHENTICATION.getCode()));
                }
            }
        } else {
            // Open the browser unless a redirect intent has already been delivered
            if (ThreadGuard.getRedirectIntent() == null) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(authorizationURL));
                // If the context is not an Activity, add the FLAG_ACTIVITY_NEW_TASK flag
                if (!(baseCtx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                synchronized (awaitingRedirect) {
                    awaitingRedirect.set(true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            baseCtx.startActivity(intent);
                        }
                    });

                    while (awaitingRedirect.get()) {
                        awaitingRedirect.wait();
                    }

                    Intent redirectIntent = ThreadGuard.getRedirectIntent();
                    ThreadGuard.clearRedirectIntent();

                    if (redirectIntent.getData() == null) {
                        ctx.reportError(new PrilaRenException("Authentication could not be completed, invalid intent data", ErrorType.AUTHENTICATION.getCode()));
                    }
                    Uri redirect = redirectIntent.getData();
                    Map<String, String> values = new HashMap<String, String>();
                    for (String key : queryKeys) {
                        String value = redirect.getQueryParameter(key);
                        if (value == null) return;
                        values.put(key, value);
                    }
                    if (single)
                        ctx.setVariable(resultHolder, values.get("code"));
                    else
                        ctx.setVariable(resultHolder, values);
                    pendingResult.set(null);
                }
                return;
            }

            final Intent intent = ThreadGuard.getRedirectIntent();
            ThreadGuard.clearRedirectIntent();

            if (intent.getData() == null) {
                ctx.reportError(new PrilaRenException("Authentication could not be completed, invalid intent data", ErrorType.AUTHENTICATION.getCode()));
            }
            Uri redirect = intent.getData();
            Map<String, String> values = new HashMap<String, String>();
            for (String key : queryKeys) {
                String value = redirect.getQueryParameter(key);
                if (value == null) return;
                values.put(key, value);
            }
            if (single)
                ctx.setVariable(resultHolder, values.get("code"));
            else
                ctx.setVariable(resultHolder, values);
        }
    }
}
