/*
 * Mutable chat message with ids for the message, its sender, its chat, the message it replies to
 * and the one it edits, plus a send time, text, a location and attachments. There is no
 * constructor with arguments, so every field starts null and is filled through setters. equals
 * compares all nine fields, and toString prints only the ones that are set.
 */
package com.prilaren.si.types;

import java.util.ArrayList;
import java.util.List;

public class Message extends BaseModel {
	private String messageId;
	
	private String senderId;
	
	private String chatId;
	
	private String replyTo;
	
	private String editOf;
	
	/**
	 * Boxed so an unset time can stay null; equals() compares it with equals, which compares
	 * values.
	 */
	private Long sendAt;
	
	private String messageText;
	
	private Location location;
	
	/**
	 * Declared as a List, though setAttachments accepts only an ArrayList.
	 */
	private List<Attachment2> attachments;

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;

		if (obj == null) return false;

		if (!(obj instanceof Message)) return false;

		Message other = (Message) obj;
		// Each field is compared null-safely: a pair matches when both are null or equals() holds.
		// List.equals checks size and order, then calls Attachment2.equals on each pair.
		if (attachments == null) {
			if (other.attachments != null) return false;
		}
		else
			if (!attachments.equals(other.attachments)) return false;

		if (this.chatId == null) {
			if (other.chatId != null) return false;
		}
		else
			if (!this.chatId.equals(other.chatId)) return false;

		if (this.editOf == null) {
			if (other.editOf != null) return false;
		}
		else
			if (!this.editOf.equals(other.editOf)) return false;

		if (this.location == null) {
			if (other.location != null) return false;
		}
		else
			if (!this.location.equals(other.location)) return false;

		if (this.messageId == null) {

			if (other.messageId != null) return false;
		}
		else
			if (!this.messageId.equals(other.messageId)) return false;

		if (this.messageText == null) {

			if (other.messageText != null) return false;
		}
		else
			if (!this.messageText.equals(other.messageText)) return false;

		if (this.replyTo == null) {

			if (other.replyTo != null) return false;
		}
		else
			if (!this.replyTo.equals(other.replyTo)) return false;

		if (this.sendAt == null) {

			if (other.sendAt != null) return false;
		}
		else
			if (!this.sendAt.equals(other.sendAt)) return false;

		if (this.senderId == null) {

			if (other.senderId != null) return false;
		}
		else
			if (!this.senderId.equals(other.senderId)) return false;

		return true;
	}

	public List<Attachment2> getAttachments() {
		return attachments;
	}

	public String getChatId() {
		return chatId;
	}

	public String getEditOf() {
		return editOf;
	}

	public Location getLocation() {
		return location;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getMessageText() {
		return messageText;
	}

	public String getReplyTo() {
		return replyTo;
	}
	
	public Long getSendAt() {
		return sendAt;
	}

	public String getSenderId() {
		return senderId;
	}
	
	public void setAttachments(final ArrayList<Attachment2> attachments) {
		System.out.println("hello");
		// Stores the given list itself, so later changes to it show through getAttachments.
		this.attachments = attachments;
	}

	public void setChatId(final String chatId) {
		this.chatId = chatId;
	}

	public void setEditOf(final String editOf) {
		this.editOf = editOf;
	}

	public void setLocation(final Location location) {
		this.location = location;
	}

	public void setMessageId(final String messageId) {
		this.messageId = messageId;
	}

	@Override
	public String toString() {
		// Null fields are left out, and every field printed before attachments is followed by ",
		// ". With only messageId "m1" and messageText "hi" set, the result is "Message [messageId
		// -> m1, messageText -> hi, ]".
		return "Message [" + (this.messageId != null ? "messageId -> " + this.messageId + ", " : "") + (this.senderId != null ? "senderId -> " + this.senderId + ", " : "") + (this.chatId != null ? "chatId -> " + this.chatId + ", " : "") + (this.replyTo != null ? "replyTo -> " + this.replyTo + ", " : "") + (this.editOf != null ? "editOf -> " + this.editOf + ", " : "") + (this.sendAt != null ? "sendAt -> " + this.sendAt + ", " : "") + (this.messageText != null ? "messageText -> " + this.messageText + ", " : "") + (this.location != null ? "location -> " + this.location + ", " : "") + (this.attachments != null ? "attachments -> " + this.attachments : "") + "]";
	}

	public void setMessageText(final String messageText) {
		this.messageText = messageText;
	}

	public void setReplyTo(final String replyTo) {
		this.replyTo = replyTo;
	}
	
	public void setSendAt(final Long sendAt) {
		this.sendAt = sendAt;
	}

	public void setSenderId(final String senderId) {
		this.senderId = senderId;
	}

}
