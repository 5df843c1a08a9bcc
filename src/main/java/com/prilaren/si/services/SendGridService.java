/*
 * Exposes a SendGrid client whose behaviour lives in the scripts table. Each public call first
 * makes sure it is not on the UI thread, then builds a fresh ScriptExecutor over the shared
 * scripts, frames and context and runs one named script with the settings map as its first
 * parameter. The constructor stores the API key in settings and runs init, which adds the base URL
 * that later scripts read. Errors raised by a script come back through getError and are rethrown
 * as typed exceptions, while saveState and restoreState serialize and reload the frames.
 */
package com.prilaren.si.services;

import android.content.Context;
import android.os.Looper;

import checks.ThreadGuard;
import com.prilaren.si.exceptions.AuthenticationException;
import com.prilaren.si.exceptions.HttpException;
import com.prilaren.si.exceptions.NotFoundException;
import com.prilaren.si.exceptions.ParseException;
import com.prilaren.si.exceptions.ServiceUnavailableException;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.ScriptExecutor;
import com.prilaren.si.types.AdvancedRequest;
import com.prilaren.si.types.AdvancedRequestResponse;
import com.prilaren.si.types.Attachment;
import com.prilaren.si.types.PrilaRenException;
import com.prilaren.si.types.ErrorType;
import interfaces.AdvancedRequestSupporter;
import interfaces.ServiceApi;
import tracking.AuthDialogTask;
import tracking.CallEndTracker;
import tracking.CallStartTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SendGridService implements ServiceApi, AdvancedRequestSupporter {
    /**
     * Maps each script name to its instructions. Each instruction is an array whose first element
     * names a command and whose other elements are operands: $Pn is the nth parameter passed to
     * start or callFunc, $Ln is a local slot, and dotted paths reach into fields. The map is
     * static, so every instance runs the same scripts.
     */
    private static final Map<String, Object[]> scripts;

    static {
        // In the scripts, the trailing number of an if instruction is how many following
        // instructions are skipped when the test fails, and jumpRel n moves n instructions from
        // the one after it. For example, in pushAddresses with a two-address list, $L1 runs 0 then
        // 1, jumpRel -7 returns to the get, and the loop ends when $L1 reaches 2. Helpers are
        // reached through callFunc, which is given $P0 again, so each helper also sees the
        // settings map as its first parameter.
        final Map<String, Object[]> tempMap = new HashMap<String, Object[]>();

        // init
        tempMap.put("init",
            new Object[][]{
                new Object[]{"set","$P0.baseUrl","https://api.sendgrid.com/v3"}
            }
        );

        // sendEmail
        tempMap.put("sendEmail",
            new Object[][]{
                new Object[]{"callFunc","checkMandatory","$P0","$P1","fromAddress"},
                new Object[]{"callFunc","checkMandatory","$P0","$P2","fromName"},
                new Object[]{"callFunc","checkMandatory","$P0","$P3","toAddresses"},
                new Object[]{"callFunc","checkMandatory","$P0","$P4","subject"},
                new Object[]{"callFunc","checkEmptyList","$P0","$P3","toAddresses"},
                new Object[]{"callFunc","checkEmpty","$P0","$P1","fromAddress"},
                new Object[]{"callFunc","checkEmpty","$P0","$P2","fromName"},
                new Object[]{"callFunc","checkEmpty","$P0","$P4","subject"},
                new Object[]{"set","$L2",1},
                new Object[]{"set","$L3",1},
                new Object[]{"if==than","$P5",null,1},
                new Object[]{"set","$L2",0},
                new Object[]{"if==than","$P5","",1},
                new Object[]{"set","$L2",0},
                new Object[]{"if==than","$P6",null,1},
                new Object[]{"set","$L3",0},
                new Object[]{"if==than","$P6","",1},
                new Object[]{"set","$L3",0},
                new Object[]{"if==than","$L2",0,3},
                new Object[]{"if==than","$L3",0,2},
                new Object[]{"create","$L4","Error","Either a textBody or a htmlBody must be provided!","IllegalArgument"},
                new Object[]{"throwError","$L4"},
                new Object[]{"create","$L0","Object"},
                new Object[]{"set","$L0.method","POST"},
                new Object[]{"string.concat","$L0.url","$P0.baseUrl","/mail/send"},
                new Object[]{"create","$L0.requestHeaders","Object"},
                new Object[]{"set","$L0.requestHeaders.Content-Type","application/json"},
                new Object[]{"string.concat","$L0.requestHeaders.Authorization","Bearer ","$P0.apiKey"},
                new Object[]{"create","$L1","Object"},
                new Object[]{"create","$L1.from","Object"},
                new Object[]{"set","$L1.from.email","$P1"},
                new Object[]{"set","$L1.from.name","$P2"},
                new Object[]{"set","$L1.subject","$P4"},
                new Object[]{"create","$L1.content","Array"},
                new Object[]{"if==than","$L2",1,4},
                new Object[]{"create","$L5","Object"},
                new Object[]{"set","$L5.type","text/plain"},
                new Object[]{"set","$L5.value","$P5"},
                new Object[]{"push","$L1.content","$L5"},
                new Object[]{"if==than","$L3",1,4},
                new Object[]{"create","$L6","Object"},
                new Object[]{"set","$L6.type","text/html"},
                new Object[]{"set","$L6.value","$P6"},
                new Object[]{"push","$L1.content","$L6"},
                new Object[]{"create","$L1.personalizations","Array"},
                new Object[]{"create","$L7","Object"},
                new Object[]{"callFunc","pushAddresses","$P0","$L7.to","$P3"},
                new Object[]{"callFunc","pushAddresses","$P0","$L7.cc","$P7"},
                new Object[]{"callFunc","pushAddresses","$P0","$L7.bcc","$P8"},
                new Object[]{"push","$L1.personalizations","$L7"},
                new Object[]{"callFunc","pushAttachments","$P0","$L1","$P9"},
                new Object[]{"json.stringify","$L1","$L1"},
                new Object[]{"stream.stringToStream","$L0.requestBody","$L1"},
                new Object[]{"http.requestCall","$L0","$L0"},
                new Object[]{"callFunc","validateResponse","$P0","$L0"}
            }
        );

        // AdvancedRequestSupporter:advancedRequest
        tempMap.put("AdvancedRequestSupporter:advancedRequest",
            new Object[][]{
                new Object[]{"create","$L0","Object"},
                new Object[]{"if!=than","$P2.appendBaseUrl",0,2},
                new Object[]{"string.concat","$L0.url","$P0.baseUrl","$P2.url"},
                new Object[]{"jumpRel",1},
                new Object[]{"set","$L0.url","$P2.url"},
                new Object[]{"set","$L0.requestHeaders","$P2.headers"},
                new Object[]{"set","$L0.method","$P2.method"},
                new Object[]{"set","$L0.requestBody","$P2.body"},
                new Object[]{"if==than","$L0.requestHeaders",null,1},
                new Object[]{"create","$L0.requestHeaders","Object"},
                new Object[]{"if!=than","$P2.appendAuthorization",0,1},
                new Object[]{"string.concat","$L0.requestHeaders.Authorization","Bearer ","$P0.apiKey"},
                new Object[]{"http.requestCall","$L1","$L0"},
                new Object[]{"if!=than","$P2.checkErrors",0,1},
                new Object[]{"callFunc","validateResponse","$P0","$L1"},
                new Object[]{"create","$P1","AdvancedRequestResponse"},
                new Object[]{"set","$P1.status","$L1.code"},
                new Object[]{"set","$P1.headers","$L1.responseHeaders"},
                new Object[]{"set","$P1.body","$L1.responseBody"}
            }
        );

        // pushAddresses
        tempMap.put("pushAddresses",
            new Object[][]{
                new Object[]{"if==than","$P2",null,1},
                new Object[]{"return"},
                new Object[]{"size","$L0","$P2"},
                new Object[]{"if==than","$L0",0,1},
                new Object[]{"return"},
                new Object[]{"create","$P1","Array"},
                new Object[]{"set","$L1",0},
                new Object[]{"get","$L2","$P2","$L1"},
                new Object[]{"create","$L3","Object"},
                new Object[]{"set","$L3.email","$L2"},
                new Object[]{"push","$P1","$L3"},
                new Object[]{"math.add","$L1","$L1",1},
                new Object[]{"if<than","$L1","$L0",1},
                new Object[]{"jumpRel",-7}
            }
        );

        // pushAttachments
        tempMap.put("pushAttachments",
            new Object[][]{
                new Object[]{"if==than","$P2",null,1},
                new Object[]{"return"},
                new Object[]{"size","$L0","$P2"},
                new Object[]{"if==than","$L0",0,1},
                new Object[]{"return"},
                new Object[]{"create","$L1","Number",0},
                new Object[]{"create","$P1.attachments","Array"},
                new Object[]{"if<than","$L1","$L0",16},
                new Object[]{"get","$L2","$P2","$L1"},
                new Object[]{"set","$L4","$L2.content"},
                new Object[]{"set","$L5","$L2.filename"},
                new Object[]{"callFunc","checkMandatory","$P0","$L4","content"},
                new Object[]{"callFunc","checkMandatory","$P0","$L5","filename"},
                new Object[]{"create","$L3","Object"},
                new Object[]{"create","$L4","String"},
                new Object[]{"stream.streamToData","$L4","$L2.content"},
                new Object[]{"string.base64encode","$L4","$L4"},
                new Object[]{"set","$L3.content","$L4"},
                new Object[]{"if!=than","$L2.mimeType",null,1},
                new Object[]{"set","$L3.type","$L2.mimeType"},
                new Object[]{"set","$L3.filename","$L2.filename"},
                new Object[]{"push","$P1.attachments","$L3"},
                new Object[]{"math.add","$L1","$L1",1},
                new Object[]{"jumpRel",-17}
            }
        );

        // checkMandatory
        tempMap.put("checkMandatory",
            new Object[][]{
                new Object[]{"if==than","$P1",null,3},
                new Object[]{"string.concat","$L1","Field ","$P2"," is mandatory"},
                new Object[]{"create","$L0","Error","$L1","IllegalArgument"},
                new Object[]{"throwError","$L0"}
            }
        );

        //checkEmptyList
        tempMap.put("checkEmptyList",
            new Object[][]{
                new Object[]{"size","$L0","$P1"},
                new Object[]{"if==than","$L0",0,3},
                new Object[]{"string.concat","$L2","The list ","$P2"," cannot be empty"},
                new Object[]{"create","$L1","Error","$L2","IllegalArgument"},
                new Object[]{"throwError","$L1"}
            }
        );

        // checkEmpty
        tempMap.put("checkEmpty",
            new Object[][]{
                new Object[]{"if==than","$P1","",3},
                new Object[]{"string.concat","$L0","Field ","$P2"," is mandatory"},
                new Object[]{"create","$L1","Error","$L0","IllegalArgument"},
                new Object[]{"throwError","$L1"}
            }
        );

        // validateResponse
        tempMap.put("validateResponse",
            new Object[][]{
                new Object[]{"if>=than","$P1.code",400,10},
                new Object[]{"if==than","$P1.code",401,2},
                new Object[]{"create","$L3","Error","Invalid credentials or access rights. Make sure that your application has read and write permission.","Authentication"},
                new Object[]{"throwError","$L3"},
                new Object[]{"if==than","$P1.code",503,2},
                new Object[]{"create","$L3","Error","Service unavailable. Try again later.","ServiceUnavailable"},
                new Object[]{"throwError","$L3"},
                new Object[]{"json.parse","$L0","$P1.responseBody"},
                new Object[]{"json.stringify","$L0","$L0.errors"},
                new Object[]{"create","$L3","Error","$L0","Http"},
                new Object[]{"throwError","$L3"}
            }
        );

        // After this point the table cannot be changed, so any new script must be put into tempMap
        // before this line.
        scripts = Collections.unmodifiableMap(tempMap);
    }

    /**
     * Serves as parameter $P0 of every top-level script: it holds apiKey from the constructor and
     * baseUrl written by init, which scripts read as $P0.apiKey and $P0.baseUrl.
     */
    private Map<String, Object> settings;
    /**
     * Passed to every ExecutionContext built here; it holds the activity used by the call
     * trackers, the auth dialog text and, after enableAdvancedAuth, the advanced_auth flag.
     */
    private Map<String, Object> context;
    /**
     * Frame list handed to each ExecutionContext. It starts with one empty map, is serialized by
     * saveState and is reassigned by restoreState.
     */
    private List<Object> frames;

    /**
     * initialize must run first, because settings is null until it creates the map that the key is
     * stored in.
     */
    public SendGridService(final Context activity, final String apiKey) {
        initialize(activity);

        settings.put("apiKey", apiKey);

        runInit();
    }

    private void initialize(final Context activity) {
        settings = new TreeMap<String, Object>();

        frames = new ArrayList<Object>();
        frames.add(new HashMap<String, Object>());

        context = new TreeMap<String, Object>();
        context.put("activity", activity);
        context.put("auth_dialog_text", "Connecting to SendGrid...");
        new AuthDialogTask("SendGrid", activity).start();
    }

    /**
     * Runs the init script with settings as $P0, so its write to $P0.baseUrl lands in that map and
     * later scripts can prefix their paths with it.
     */
    private void runInit() {
        final ScriptExecutor se = new ScriptExecutor(new ExecutionContext(SendGridService.scripts, frames, context));

        // If the table had no init entry, construction would simply skip this step.
        if (scripts.containsKey("init")) {
            se.start("init", settings);
        }
    }

    /**
     * Null checks on fromAddress, fromName, toAddresses and subject come before the empty-list and
     * empty-string checks. Flags $L2 and $L3 then record whether textBody and htmlBody are neither
     * null nor empty. If both flags are 0 the script throws an IllegalArgument error; for example,
     * textBody "" with htmlBody null fails. Bodies that are present go into content as text/plain,
     * then text/html, and the JSON is sent as a POST to baseUrl plus /mail/send with a Bearer key
     * header.
     */
    @Override
    public void sendEmail(final String fromAddress, final String fromName, final List<String> toAddresses, final String subject, final String textBody, final String htmlBody, final List<String> ccAddresses, final List<String> bccAddresses, final List<Attachment> attachments) {
        ThreadGuard.check();
        // Rejects calls made on the main looper's thread before any tracking or network work,
        // because the script blocks while the HTTP call runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((Context) context.get("activity"), "SendGrid", "sendEmail").start();
        final ScriptExecutor se = new ScriptExecutor(new ExecutionContext(SendGridService.scripts, frames, context));
        // Arguments fill $P0 through $P9 in order: settings, then the nine method parameters. A
        // single personalization carries to, cc and bcc, and null or empty cc, bcc or attachment
        // lists add nothing. Each attachment needs content and a filename; its content stream is
        // read and base64-encoded, and mimeType becomes type only when it is not null.
        se.start("sendEmail", settings, fromAddress, fromName, toAddresses, subject, textBody, htmlBody, ccAddresses, bccAddresses, attachments);
        // Script errors surface here after start returns instead of being thrown. validateResponse
        // raises one for any status of 400 or higher: 401 gives Authentication, 503 gives
        // ServiceUnavailable, and any other code, such as 404, gives Http with the JSON body's
        // errors field as the message.
        final PrilaRenException e = (PrilaRenException) se.getError();
        if (e != null) {
            new CallEndTracker("SendGrid", "sendEmail").start();
            // Each script error type maps to its own exception, so callers can tell an input error
            // (IllegalArgumentException) apart from credential, availability and HTTP failures.
            if (ErrorType.ILLEGAL_ARGUMENT.equals(e.getErrorType())) {
                throw new IllegalArgumentException(e.toString());
            } else if (ErrorType.AUTHENTICATION.equals(e.getErrorType())) {
                throw new AuthenticationException(e.toString());
            } else if (ErrorType.NOT_FOUND.equals(e.getErrorType())) {
                throw new NotFoundException(e.toString());
            } else if (ErrorType.HTTP.equals(e.getErrorType())) {
                throw new HttpException(e.toString());
            } else if (ErrorType.SERVICE_UNAVAILABLE.equals(e.getErrorType())) {
                throw new ServiceUnavailableException(e.toString());
            } else {
                throw new RuntimeException(se.getError().toString());
            }
        }
    }


    /**
     * Loads the state through a fresh executor, then takes the context's frames afterwards so this
     * field refers to what loadState left there; later calls build their contexts from this field.
     */
    public void restoreState(final String state) throws ParseException {
        final ExecutionContext ctx = new ExecutionContext(SendGridService.scripts, frames, context);
        final ScriptExecutor se = new ScriptExecutor(ctx);

        se.loadState(state);

        frames = ctx.getFrames();
    }

    /**
     * Serializes through an executor built over the current frames and context, producing the
     * string that restoreState reads back.
     */
    public String saveState() {
        final ScriptExecutor se = new ScriptExecutor(new ExecutionContext(SendGridService.scripts, frames, context));

        return se.saveState();
    }


    /**
     * Stores the flag in the shared context map, which every ExecutionContext created afterwards
     * is given.
     */
    public void enableAdvancedAuth() {
        context.put("advanced_auth", true);
    }

    @Override
    public AdvancedRequestResponse advancedRequest(final AdvancedRequest request) {
        ThreadGuard.check();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
        }
        new CallStartTracker((Context) context.get("activity"), "SendGrid", "advancedRequest").start();
        final ScriptExecutor se = new ScriptExecutor(new ExecutionContext(SendGridService.scripts, frames, context));
        // $P1 starts as null, and the script creates the AdvancedRequestResponse in it from the
        // status code, response headers and response body; the request becomes $P2.
        se.start("AdvancedRequestSupporter:advancedRequest", settings, null, request);
        final PrilaRenException e = (PrilaRenException) se.getError();
        if (e != null) {
            new CallEndTracker("SendGrid", "advancedRequest").start();
            if (ErrorType.ILLEGAL_ARGUMENT.equals(e.getErrorType())) {
                throw new IllegalArgumentException(e.toString());
            } else if (ErrorType.AUTHENTICATION.equals(e.getErrorType())) {
                throw new AuthenticationException(e.toString());
            } else if (ErrorType.NOT_FOUND.equals(e.getErrorType())) {
                throw new NotFoundException(e.toString());
            } else if (ErrorType.HTTP.equals(e.getErrorType())) {
                throw new HttpException(e.toString());
            } else if (ErrorType.SERVICE_UNAVAILABLE.equals(e.getErrorType())) {
                throw new ServiceUnavailableException(e.toString());
            } else {
                throw new RuntimeException(se.getError().toString());
            }
        }
        // Reads that response back from parameter slot 1 after a run that raised no error.
        return (AdvancedRequestResponse) se.getParameter(1);
    }
}
