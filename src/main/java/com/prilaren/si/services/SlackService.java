/*
 * Connects an Android app to the Slack Web API through a small command interpreter. Each request
 * method checks that it is off the main thread, starts a call tracker, and hands its arguments to
 * a ScriptExecutor that runs the matching entry of actionScripts. Every script gets the config map
 * as $P0, a result slot as $P1 and the caller's arguments from $P2 on, and the Java side reads the
 * answer back with getResult(1). All executors are built over the same config, stack and
 * environment, so values written by the init script, such as the API base URL, are seen by every
 * later call. Errors thrown inside a script, such as those from validateResponse, are read back
 * with getError and rethrown as typed Java exceptions.
 */
package com.prilaren.si.services;

import android.content.Context;
import android.os.Looper;

import com.prilaren.si.exceptions.AuthenticationException;
import com.prilaren.si.exceptions.HttpException;
import com.prilaren.si.exceptions.NotFoundException;
import com.prilaren.si.exceptions.ParseException;
import com.prilaren.si.exceptions.ServiceUnavailableException;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.ScriptExecutor;
import com.prilaren.si.types.ActionGroup;
import com.prilaren.si.types.AdvancedRequest;
import com.prilaren.si.types.AdvancedRequestResponse;
import com.prilaren.si.types.Attachment2;
import com.prilaren.si.types.PrilaRenException;
import com.prilaren.si.types.ErrorType;
import com.prilaren.si.types.Message;
import o3.ThreadGuard;
import p3.AdvancedRequestSupporter;
import p3.MessagingService;
import s3.AuthDialogTask;
import s3.CallEndTracker;
import s3.CallStartTracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements both interfaces by running scripts. In those scripts a test step such as if==than
 * runs the following n steps only when its test holds and skips them otherwise. jumpRel n skips
 * ahead n steps, or returns to an earlier step when n is negative. A loop is therefore a test at
 * its top and a jumpRel back to that test.
 */
public class SlackService implements MessagingService, AdvancedRequestSupporter {

	// Interpreter scripts for each service method, keyed by method name
	static private final Map<String,Object[]> actionScripts = Collections.unmodifiableMap(new HashMap<String, Object[]>(){{
		// Writes the API base URL and the multipart boundary into config ($P0). sendMessage and
		// uploadContent build their endpoints by appending method names such as chat.postMessage
		// to baseURL, and uploadContent frames its parts with the boundary.
		put("init", new Object[]{
				new Object[]{"set", "$P0.baseURL", "https://slack.com/api/"},
				new Object[]{"set", "$P0.boundaryString", "------7V0ub86bNNNKWdgJgsF7r0DxYtOB06XYxWvyMuYg5BucWEINpyFRcqisOXWr"},
		});
		put("AdvancedRequestSupporter:advancedRequest", new Object[]{
		});
		// Reads the whole request body into a string. Only when "payload" sits at index 0 is the
		// body URL-decoded and its first 8 characters, the length of "payload=", cut off, leaving
		// the JSON of a form-encoded interactive payload; other bodies are parsed as JSON as they
		// stand. A type of interactive_message goes to extractInteractiveMessageObject with the
		// whole object, and anything else goes to extractMessageObject with its event field. The
		// Message built into $L1 is then pushed into a new array in $P1, so the result always
		// holds one Message.
		put("processWebhookRequest", new Object[]{
				new Object[]{"stream.streamToString", "$L1", "$P2"},
				new Object[]{"string.indexOf", "$L2", "$L1", "payload"},
				new Object[]{"if==than", "$L2", 0, 2},
				new Object[]{"string.urlDecode", "$L1", "$L1"},
				new Object[]{"string.substring", "$L1", "$L1", 8},
				new Object[]{"json.parse", "$L0", "$L1"},
				new Object[]{"if==than", "$L0.type", "interactive_message", 2},
				new Object[]{"callFunc", "extractInteractiveMessageObject", "$P0", "$L1", "$L0"},
				new Object[]{"jumpRel", 1},
				new Object[]{"callFunc", "extractMessageObject", "$P0", "$L1", "$L0.event"},
				new Object[]{"create", "$P1", "Array"},
				new Object[]{"push", "$P1", "$L1"},
		});
		// Builds a POST to chat.postMessage with a JSON body and the bot token as bearer. channel
		// is always set, and text only when $P3 is non-null. The attachments, along with
		// replace_original and delete_original set to "false", are added only when $P4 is
		// non-null; sendCarousel passes its attachments there. After validateResponse passes, the
		// response's message field is turned into the returned Message, so its ids come from the
		// server's reply, not from the request.
		put("sendMessage", new Object[]{
				new Object[]{"create", "$L0", "Object"},
				new Object[]{"string.concat", "$L0.url", "$P0.baseURL", "chat.postMessage"},
				new Object[]{"create", "$L0.requestHeaders", "Object"},
				new Object[]{"set", "$L0.requestHeaders.Content-Type", "application/json"},
				new Object[]{"string.concat", "$L0.requestHeaders.Authorization", "Bearer ", "$P0.botToken"},
				new Object[]{"create", "$L3", "Object"},
				new Object[]{"set", "$L3.channel", "$P2"},
				new Object[]{"if!=than", "$P3", null, 1},
				new Object[]{"set", "$L3.text", "$P3"},
				new Object[]{"if!=than", "$P4", null, 3},
				new Object[]{"set", "$L3.replace_original", "false"},
				new Object[]{"set", "$L3.delete_original", "false"},
				new Object[]{"set", "$L3.attachments", "$P4"},
				new Object[]{"json.stringify", "$L4", "$L3"},
				new Object[]{"stream.stringToStream", "$L0.requestBody", "$L4"},
				new Object[]{"set", "$L0.method", "POST"},
				new Object[]{"create", "$L1", "Object"},
				new Object[]{"http.requestCall", "$L1", "$L0"},
				new Object[]{"callFunc", "validateResponse", "$P0", "$L1"},
				new Object[]{"json.parse", "$L2", "$L1.responseBody"},
				new Object[]{"callFunc", "extractMessageObject", "$P0", "$P1", "$L2.message"},
		});
		// Runs two nested loops: $L0 walks the ActionGroup list in $P3 and $L5 walks each group's
		// buttons. Each group becomes one attachment whose text is the title, plus a space and the
		// subtitle when there is one, and whose image_url is mediaUrl. A button becomes an action
		// whose value is its url when set, else its payload. Example: groups with 3 and 1 buttons
		// give 2 attachments holding 4 actions in all. The array is sent through sendMessage as
		// $P4, with the result slot passed on.
		put("sendCarousel", new Object[]{
				new Object[]{"set", "$L0", 0},
				new Object[]{"size", "$L1", "$P3"},
				new Object[]{"create", "$L2", "Array"},
				new Object[]{"if<than", "$L0", "$L1", 28},
				new Object[]{"get", "$L3", "$P3", "$L0"},
				new Object[]{"create", "$L4", "Object"},
				new Object[]{"set", "$L4.text", "$L3.title"},
				new Object[]{"if!=than", "$L3.subTitle", null, 1},
				new Object[]{"string.concat", "$L4.text", "$L4.text", " ", "$L3.subTitle"},
				new Object[]{"set", "$L4.fallback", "default"},
				new Object[]{"set", "$L4.callback_id", "default"},
				new Object[]{"set", "$L4.attachment_type", "default"},
				new Object[]{"set", "$L4.image_url", "$L3.mediaUrl"},
				new Object[]{"create", "$L4.actions", "Array"},
				new Object[]{"set", "$L5", 0},
				new Object[]{"size", "$L6", "$L3.buttons"},
				new Object[]{"if<than", "$L5", "$L6", 12},
				new Object[]{"get", "$L7", "$L3.buttons", "$L5"},
				new Object[]{"create", "$L8", "Object"},
				new Object[]{"set", "$L8.name", "someName"},
				new Object[]{"set", "$L8.text", "$L7.text"},
				new Object[]{"set", "$L8.type", "button"},
				new Object[]{"if!=than", "$L7.url", null, 2},
				new Object[]{"set", "$L8.value", "$L7.url"},
				new Object[]{"jumpRel", 1},
				new Object[]{"set", "$L8.value", "$L7.payload"},
				new Object[]{"push", "$L4.actions", "$L8"},
				new Object[]{"math.add", "$L5", "$L5", 1},
				new Object[]{"jumpRel", -13},
				new Object[]{"push", "$L2", "$L4"},
				new Object[]{"math.add", "$L0", "$L0", 1},
				new Object[]{"jumpRel", -29},
				new Object[]{"callFunc", "sendMessage", "$P0", "$P1", "$P2", "", "$L2"},
		});
		// Forwards its parameters unchanged to sendContent. The video, audio and file scripts
		// below do the same, so all four share one upload-or-text path.
		put("sendImage", new Object[]{
				new Object[]{"callFunc", "sendContent", "$P0", "$P1", "$P2", "$P3", "$P4", "$P5", "$P6", "$P7"},
		});
		put("sendVideo", new Object[]{
				new Object[]{"callFunc", "sendContent", "$P0", "$P1", "$P2", "$P3", "$P4", "$P5", "$P6", "$P7"},
		});
		put("sendAudio", new Object[]{
				new Object[]{"callFunc", "sendContent", "$P0", "$P1", "$P2", "$P3", "$P4", "$P5", "$P6", "$P7"},
		});
		put("sendFile", new Object[]{
				new Object[]{"callFunc", "sendContent", "$P0", "$P1", "$P2", "$P3", "$P4", "$P5", "$P6", "$P7"},
		});
		// Issues a GET to the attachment's id, with the bot token as bearer. addAttachment passes
		// the private download URL as the first MessagingAttachment argument. After validation the
		// result slot is set to the given attachment, and its stream is set to the response body,
		// which this script does not read. mimeType is taken from the response Content-Type header
		// only when the attachment had none.
		put("downloadContent", new Object[]{
				new Object[]{"create", "$L0", "Object"},
				new Object[]{"set", "$L0.url", "$P2.id"},
				new Object[]{"set", "$L0.method", "GET"},
				new Object[]{"create", "$L0.requestHeaders", "Object"},
				new Object[]{"string.concat", "$L0.requestHeaders.Authorization", "Bearer ", "$P0.botToken"},
				new Object[]{"create", "$L1", "Object"},
				new Object[]{"http.requestCall", "$L1", "$L0"},
				new Object[]{"callFunc", "validateResponse", "$P0", "$L1"},
				new Object[]{"set", "$P1", "$P2"},
				new Object[]{"set", "$P1.stream", "$L1.responseBody"},
				new Object[]{"if==than", "$P1.mimeType", null, 1},
				new Object[]{"set", "$P1.mimeType", "$L1.responseHeaders.Content-Type"},
		});
		// Maps a Slack event or message object onto a new Message in $P1. user, channel and text
		// copy across, and ts serves as both messageId and sendAt. Only a subtype equal to
		// file_share adds an attachment from the file field. A missing subtype skips both tests,
		// and any other subtype leaves the message without an attachment.
		put("extractMessageObject", new Object[]{
				new Object[]{"create", "$P1", "Message"},
				new Object[]{"set", "$P1.senderId", "$P2.user"},
				new Object[]{"set", "$P1.chatId", "$P2.channel"},
				new Object[]{"set", "$P1.messageText", "$P2.text"},
				new Object[]{"set", "$P1.messageId", "$P2.ts"},
				new Object[]{"set", "$P1.sendAt", "$P2.ts"},
				new Object[]{"if!=than", "$P2.subtype", null, 2},
				new Object[]{"if==than", "$P2.subtype", "file_share", 1},
				new Object[]{"callFunc", "addAttachment", "$P0", "$P1", "$P2.file"},
		});
		// Maps a button-click payload onto a Message. Sender and chat come from the nested user.id
		// and channel.id, action_ts gives messageId and sendAt, and message_ts becomes replyTo.
		// The text is the value of the first action only; for buttons built by sendCarousel, that
		// value is the button's url or payload.
		put("extractInteractiveMessageObject", new Object[]{
				new Object[]{"create", "$P1", "Message"},
				new Object[]{"set", "$P1.senderId", "$P2.user.id"},
				new Object[]{"set", "$P1.chatId", "$P2.channel.id"},
				new Object[]{"set", "$P1.messageId", "$P2.action_ts"},
				new Object[]{"set", "$P1.replyTo", "$P2.message_ts"},
				new Object[]{"set", "$P1.sendAt", "$P2.action_ts"},
				new Object[]{"get", "$L1", "$P2.actions", 0},
				new Object[]{"set", "$P1.messageText", "$L1.value"},
		});
		// Prefers url_private_download and falls back to url_private when it is null. That URL
		// goes into a MessagingAttachment with "file" and the file's mimetype as further
		// arguments, and the attachment is pushed onto the message's Attachments array.
		put("addAttachment", new Object[]{
				new Object[]{"if!=than", "$P2.url_private_download", null, 2},
				new Object[]{"set", "$L1", "$P2.url_private_download"},
				new Object[]{"jumpRel", 1},
				new Object[]{"set", "$L1", "$P2.url_private"},
				new Object[]{"create", "$L0", "MessagingAttachment", "$L1", "file", "$P2.mimetype", null, null},
				new Object[]{"create", "$P1.Attachments", "Array"},
				new Object[]{"push", "$P1.Attachments", "$L0"},
		});
		// Chooses by the stream in $P5. With a stream it uploads through uploadContent, passing
		// the chat id as $P3 and the file name as $P4, and the return step ends the script so no
		// text message follows. Without a stream it sends $P6, the text or caption, as a plain
		// message. Example: sendImage with a null image stream and text "hi" posts "hi" through
		// sendMessage.
		put("sendContent", new Object[]{
				new Object[]{"if!=than", "$P5", null, 2},
				new Object[]{"callFunc", "uploadContent", "$P0", "$P1", "$P5", "$P2", "$P3"},
				new Object[]{"return"},
				new Object[]{"callFunc", "sendMessage", "$P0", "$P1", "$P2", "$P6"},
		});
		// Sends a multipart/form-data upload to files.upload. The body is the header parts, then
		// the caller's stream, then the closing delimiter, joined as streams rather than copied
		// into one string. Each part starts with "--" plus the boundary, and the closing line also
		// ends in "--". The same boundary must appear in the Content-Type header, or the parts
		// cannot be split. $L2 and $L3 are reused only after their strings have been turned into
		// streams. The returned Message names the chat and carries the uploaded file as its
		// attachment.
		put("uploadContent", new Object[]{
				new Object[]{"create", "$L0", "Object"},
				new Object[]{"string.concat", "$L0.url", "$P0.baseURL", "files.upload"},
				new Object[]{"set", "$L0.method", "POST"},
				new Object[]{"create", "$L1", "String"},
				new Object[]{"string.concat", "$L1", "$L1", "--", "$P0.boundaryString", "\r\n"},
				new Object[]{"string.concat", "$L1", "$L1", "Content-Disposition: form-data; name=\"channels\"\r\n"},
				new Object[]{"string.concat", "$L1", "$L1", "\r\n"},
				new Object[]{"string.concat", "$L1", "$L1", "$P3", "\r\n"},
				new Object[]{"string.concat", "$L1", "$L1", "--", "$P0.boundaryString", "\r\n"},
				new Object[]{"string.concat", "$L1", "$L1", "Content-Disposition: form-data; name=\"file\"; filename=\"", "$P4", "\"\r\n"},
				new Object[]{"string.concat", "$L1", "$L1", "Content-Type:image/png", "\r\n"},
				new Object[]{"string.concat", "$L1", "$L1", "\r\n"},
				new Object[]{"string.concat", "$L2", "\r\n--", "$P0.boundaryString", "--\r\n"},
				new Object[]{"stream.stringToStream", "$L3", "$L1"},
				new Object[]{"stream.stringToStream", "$L4", "$L2"},
				new Object[]{"stream.makeJoinedStream", "$L0.requestBody", "$L3", "$P2", "$L4"},
				new Object[]{"create", "$L0.requestHeaders", "Object"},
				new Object[]{"string.concat", "$L0.requestHeaders.Content-Type", "multipart/form-data; boundary=", "$P0.boundaryString"},
				new Object[]{"string.concat", "$L0.requestHeaders.Authorization", "Bearer ", "$P0.botToken"},
				new Object[]{"create", "$L2", "Object"},
				new Object[]{"http.requestCall", "$L2", "$L0"},
				new Object[]{"callFunc", "validateResponse", "$P0", "$L2"},
				new Object[]{"json.parse", "$L3", "$L2.responseBody"},
				new Object[]{"create", "$P1", "Message"},
				new Object[]{"set", "$P1.chatId", "$P3"},
				new Object[]{"callFunc", "addAttachment", "$P0", "$P1", "$L3.file"},
		});
		// When the value in $P1 is null, throws an IllegalArgument error whose message names the
		// field given in $P2. A non-null value skips all three following steps. On the Java side
		// that error type becomes an IllegalArgumentException.
		put("checkMandatory", new Object[]{
				new Object[]{"if==than", "$P1", null, 3},
				new Object[]{"string.concat", "$L1", "Field ", "$P2", " is mandatory"},
				new Object[]{"create", "$L0", "Error", "$L1", "IllegalArgument"},
				new Object[]{"throwError", "$L0"},
		});
		// Does nothing for codes below 400, so a successful body stays unread for the caller's
		// json.parse. From 400 up it logs the code, reads and logs the body, then picks an error
		// type: 401 gives Authentication, 404 NotFound and 503 ServiceUnavailable. Any other code,
		// such as 429 or 500, gives Http. Each matching branch throws, so a later check runs only
		// when the earlier ones did not match.
		put("validateResponse", new Object[]{
				new Object[]{"if>=than", "$P1.code", 400, 15},
				new Object[]{"debug.out", "$P1.code"},
				new Object[]{"stream.streamToString", "$L5", "$P1.responseBody"},
				new Object[]{"debug.out", "$L5"},
				new Object[]{"set", "$L2", ""},
				new Object[]{"if==than", "$P1.code", 401, 2},
				new Object[]{"create", "$L3", "Error", "$L2", "Authentication"},
				new Object[]{"throwError", "$L3"},
				new Object[]{"if==than", "$P1.code", 404, 2},
				new Object[]{"create", "$L3", "Error", "$L2", "NotFound"},
				new Object[]{"throwError", "$L3"},
				new Object[]{"if==than", "$P1.code", 503, 2},
				new Object[]{"create", "$L3", "Error", "$L2", "ServiceUnavailable"},
				new Object[]{"throwError", "$L3"},
				new Object[]{"create", "$L3", "Error", "$L2", "Http"},
				new Object[]{"throwError", "$L3"},
		});
	}});


	/**
	 * Passed as $P0 to every script run. Holds the bot token from the constructor plus baseURL and
	 * boundaryString from init, so both must be in place before any request script runs.
	 */
	private Map<String,Object> config;
	/**
	 * Shared with every ExecutionContext. Holds the Context under "activity", which the call
	 * trackers read back, the auth dialog text, and advanced_auth once enableAdvancedAuth has been
	 * called.
	 */
	private Map<String,Object> environment;
	/**
	 * Interpreter stack handed to every ExecutionContext. It starts as a list holding one empty
	 * map; saveState serializes it and restoreState replaces it.
	 */
	private List<Object> stack;

	/**
	 * initialize must run first, because it creates the config map that the botToken put writes
	 * into. runInit then adds baseURL and boundaryString alongside the token.
	 */
	public SlackService(Context activity, String botToken) {
		this.initialize(activity);
		config.put("botToken", botToken);
		runInit();
	}

	/**
	 * Creates fresh config, stack and environment maps, stores the Context and dialog text, then
	 * starts an AuthDialogTask for "SlackBot" with the same Context.
	 */
	private void initialize(Context activity) {
		config = new TreeMap<>();
		stack = new ArrayList<>();
		stack.add(new HashMap<String,Object>());
		environment = new TreeMap<>();
		environment.put("activity", activity);
		environment.put("auth_dialog_text", "Connecting to SlackBot...");
		AuthDialogTask authDialogTask = new AuthDialogTask("SlackBot", activity);
		authDialogTask.start();
	}

	/**
	 * Runs the init script against config with no other arguments. The containsKey guard skips the
	 * run if the script map has no init entry.
	 */
	private void runInit() {
		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));

		if(actionScripts.containsKey("init")) {
			scriptExecutor.run("init", this.config);
		}
	}

	/**
	 * Turns a raw webhook body into Messages by running processWebhookRequest on it.
	 */
	@Override
	public List<Message> parseReceivedMessages(InputStream request) {
		ThreadGuard.check();
		// myLooper equals the main looper only on the UI thread. Each request method refuses to
		// run there, because its script blocks on network calls.
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		// The tracker gets the activity stored in environment, the service name and this method's
		// name; every request method starts one the same way.
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "parseReceivedMessages");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		// config becomes $P0, null is the empty result slot $P1, and the request stream is $P2.
		scriptExecutor.run("processWebhookRequest", this.config, null, request);

		// Script errors are rethrown as the exception matching their ErrorType, and any other type
		// becomes a RuntimeException. The error must be a PrilaRenException, or the cast throws
		// ClassCastException.
		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "parseReceivedMessages");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		// getResult(1) reads $P1, which processWebhookRequest filled with a one-element list.
		return (List<Message>) scriptExecutor.getResult(1);
	}

	/**
	 * elements reaches the script as $P3. The returned Message is built from the chat.postMessage
	 * reply that sendMessage parses.
	 */
	@Override
	public Message sendCarousel(String chatId, List<ActionGroup> elements) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "sendCarousel");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("sendCarousel", this.config, null, chatId, elements);

		// Uses the same error-type mapping as parseReceivedMessages. The CallEndTracker is started
		// only on this failure branch, just before the exception is thrown.
		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "sendCarousel");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (Message) scriptExecutor.getResult(1);
	}

	/**
	 * The attachment comes back from the script with its stream set and, when it had none, its
	 * mimeType filled in.
	 */
	@Override
	public Attachment2 downloadContent(Attachment2 attachment) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "downloadContent");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("downloadContent", this.config, null, attachment);

		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "downloadContent");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (Attachment2) scriptExecutor.getResult(1);
	}

	/**
	 * Arguments land as $P2 chatId, $P3 imageName, $P4 mediaType, $P5 image, $P6 text and $P7
	 * replyTo. sendContent uploads when image is non-null and otherwise posts text.
	 */
	@Override
	public Message sendImage(String chatId, String imageName, String mediaType, InputStream image, String text, String replyTo) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "sendImage");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("sendImage", this.config, null, chatId, imageName, mediaType, image, text, replyTo);

		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "sendImage");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (Message) scriptExecutor.getResult(1);
	}

	/**
	 * Uses the same argument layout as sendImage, with caption in the text position ($P6) and size
	 * last as $P8.
	 */
	@Override
	public Message sendFile(String chatId, String fileName, String mimeType, InputStream file, String caption, String replyTo, long size) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "sendFile");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("sendFile", this.config, null, chatId, fileName, mimeType, file, caption, replyTo, size);

		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "sendFile");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (Message) scriptExecutor.getResult(1);
	}

	/**
	 * Posts plain text with no attachments. The returned Message takes its id and time from the ts
	 * in the server's reply.
	 */
	@Override
	public Message sendMessage(String chatId, String text) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "sendMessage");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("sendMessage", this.config, null, chatId, text);

		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "sendMessage");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (Message) scriptExecutor.getResult(1);
	}

	/**
	 * Uses the same argument layout and path as sendFile.
	 */
	@Override
	public Message sendAudio(String chatId, String fileName, String mimeType, InputStream file, String caption, String replyTo, long size) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "sendAudio");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("sendAudio", this.config, null, chatId, fileName, mimeType, file, caption, replyTo, size);

		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "sendAudio");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (Message) scriptExecutor.getResult(1);
	}

	/**
	 * Has no replyTo parameter, so size arrives as $P7, the slot where replyTo sits for sendImage.
	 */
	@Override
	public Message sendVideo(String chatId, String videoName, String mediaType, InputStream video, String text, long size) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "sendVideo");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("sendVideo", this.config, null, chatId, videoName, mediaType, video, text, size);

		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "sendVideo");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (Message) scriptExecutor.getResult(1);
	}

	// Restores the interpreter stack from a string produced by saveState()
	public void restoreState(String state) throws ParseException {
		ExecutionContext executionContext = new ExecutionContext(actionScripts, this.stack, this.environment);
		new ScriptExecutor(executionContext).restore(state);
		// this.stack is reassigned from the context after the restore, so executors created later
		// work on the stack as it stands after restoring.
		this.stack = executionContext.getStack();
	}

	/**
	 * Serializes the current stack into a string that restoreState accepts.
	 */
	public String saveState() {
		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		return scriptExecutor.save();
	}

	/**
	 * The flag goes into the environment map shared by all later executors, so it only affects
	 * script runs started after this call.
	 */
	public void enableAdvancedAuth() {
		environment.put("advanced_auth", true);
	}

	/**
	 * The script key is the interface name plus the method name, matching the actionScripts entry.
	 * The result in $P1 is cast to AdvancedRequestResponse.
	 */
	@Override
	public AdvancedRequestResponse advancedRequest(AdvancedRequest data) {
		ThreadGuard.check();
		if (Looper.myLooper() == Looper.getMainLooper())
			throw new RuntimeException("The methods of PrilaRen SI must not be executed on the UI Thread! They involve Thread blocking and network requests.");
		CallStartTracker callStartTracker = new CallStartTracker((Context)this.environment.get("activity"), "SlackBot", "advancedRequest");
		callStartTracker.start();

		ScriptExecutor scriptExecutor = new ScriptExecutor(new ExecutionContext(actionScripts, this.stack, this.environment));
		scriptExecutor.run("AdvancedRequestSupporter:advancedRequest", this.config, null, data);

		if(scriptExecutor.getError() != null) {
			CallEndTracker callEndTracker = new CallEndTracker("SlackBot", "advancedRequest");
			callEndTracker.start();
			if(ErrorType.ILLEGAL_ARGUMENT.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new IllegalArgumentException(scriptExecutor.getError().toString());
			if(ErrorType.AUTHENTICATION.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new AuthenticationException(scriptExecutor.getError().toString());
			if(ErrorType.NOT_FOUND.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new NotFoundException(scriptExecutor.getError().toString());
			if(ErrorType.HTTP.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new HttpException(scriptExecutor.getError().toString());
			if(ErrorType.SERVICE_UNAVAILABLE.equals(((PrilaRenException)scriptExecutor.getError()).getType()))
				throw new ServiceUnavailableException(scriptExecutor.getError().toString());

			throw new RuntimeException(scriptExecutor.getError().toString());
		}

		return (AdvancedRequestResponse) scriptExecutor.getResult(1);
	}

}
