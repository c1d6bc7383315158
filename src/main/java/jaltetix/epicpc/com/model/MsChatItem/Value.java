package jaltetix.epicpc.com.model.MsChatItem;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One chat message entry. No field here carries a name annotation, so each field name is the key
 * it maps to, and renaming one changes that key. Timestamps stay raw strings, so comparing them
 * means parsing them first.
 */
public class Value {

    private String id;
    /**
     * Fields typed Object hold whatever shape the input gives, which may be null, a string or a
     * nested structure. Callers must check the runtime type before casting, because a wrong cast
     * throws ClassCastException.
     */
    private Object replyToId;
    private String etag;
    private String messageType;
    private String createdDateTime;
    private String lastModifiedDateTime;
    /**
     * The edited and deleted times are Object, unlike the String created and modified times, so
     * they cannot be compared with those without conversion.
     */
    private Object lastEditedDateTime;
    private Object deletedDateTime;
    private Object subject;
    private Object summary;
    private String chatId;
    private String importance;
    private String locale;
    private Object webUrl;
    private Object channelIdentity;
    private Object policyViolation;
    private From from;
    private Body body;
    /**
     * These lists start as null, not empty, and stay null unless set. Check for null before
     * iterating or calling size(), or a NullPointerException follows.
     */
    private List<Object> attachments = null;
    private List<Object> mentions = null;
    /**
     * Reactions is the only list with a concrete element type. Attachments and mentions hold
     * untyped elements that need the same runtime-type checks as the Object fields.
     */
    private List<Reaction> reactions = null;


    /**
     * To get Id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * To set Id
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * To get ReplyToId
     *
     * @return replyToId
     */
    public Object getReplyToId() {
        return replyToId;
    }

    /**
     * To set ReplyToId
     *
     * @param replyToId
     */
    public void setReplyToId(Object replyToId) {
        this.replyToId = replyToId;
    }

    /**
     * To get Etag
     *
     * @return etag
     */
    public String getEtag() {
        return etag;
    }

    /**
     * To set Etag
     *
     * @param etag
     */
    public void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * To get MessageType
     *
     * @return messageType
     */
    public String getMessageType() {
        return messageType;
    }

    /**
     * To set MessageType
     *
     * @param messageType
     */
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * To get CreatedDateTime
     *
     * @return createdDateTime
     */
    public String getCreatedDateTime() {
        return createdDateTime;
    }

    /**
     * To set CreatedDateTime
     *
     * @param createdDateTime
     */
    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    /**
     * To get LastModifiedDateTime
     *
     * @return lastModifiedDateTime
     */
    public String getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    /**
     * To set LastModifiedDateTime
     *
     * @param lastModifiedDateTime
     */
    public void setLastModifiedDateTime(String lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    /**
     * To get LastEditedDateTime
     *
     * @return lastEditedDateTime
     */
    public Object getLastEditedDateTime() {
        return lastEditedDateTime;
    }

    /**
     * To set LastEditedDateTime
     *
     * @param lastEditedDateTime
     */
    public void setLastEditedDateTime(Object lastEditedDateTime) {
        this.lastEditedDateTime = lastEditedDateTime;
    }

    /**
     * To get DeletedDateTime
     *
     * @return deletedDateTime
     */
    public Object getDeletedDateTime() {
        return deletedDateTime;
    }

    /**
     * To set DeletedDateTime
     *
     * @param deletedDateTime
     */
    public void setDeletedDateTime(Object deletedDateTime) {
        this.deletedDateTime = deletedDateTime;
    }

    /**
     * To get Subject
     *
     * @return subject
     */
    public Object getSubject() {
        return subject;
    }

    /**
     * To set Subject
     *
     * @param subject
     */
    public void setSubject(Object subject) {
        this.subject = subject;
    }

    /**
     * To get Summary
     *
     * @return summary
     */
    public Object getSummary() {
        return summary;
    }

    /**
     * To set Summary
     *
     * @param summary
     */
    public void setSummary(Object summary) {
        this.summary = summary;
    }

    /**
     * To get ChatId
     *
     * @return chatId
     */
    public String getChatId() {
        return chatId;
    }

    /**
     * To set ChatId
     *
     * @param chatId
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * To get Importance
     *
     * @return importance
     */
    public String getImportance() {
        return importance;
    }

    /**
     * To set Importance
     *
     * @param importance
     */
    public void setImportance(String importance) {
        this.importance = importance;
    }

    /**
     * To get Locale
     *
     * @return locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * To set Locale
     *
     * @param locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * To get WebUrl
     *
     * @return webUrl
     */
    public Object getWebUrl() {
        return webUrl;
    }

    /**
     * To set WebUrl
     *
     * @param webUrl
     */
    public void setWebUrl(Object webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * To get ChannelIdentity
     *
     * @return channelIdentity
     */
    public Object getChannelIdentity() {
        return channelIdentity;
    }

    /**
     * To set ChannelIdentity
     *
     * @param channelIdentity
     */
    public void setChannelIdentity(Object channelIdentity) {
        this.channelIdentity = channelIdentity;
    }

    /**
     * To get PolicyViolation
     *
     * @return policyViolation
     */
    public Object getPolicyViolation() {
        return policyViolation;
    }

    /**
     * To set PolicyViolation
     *
     * @param policyViolation
     */
    public void setPolicyViolation(Object policyViolation) {
        this.policyViolation = policyViolation;
    }

    /**
     * To get From
     *
     * @return from
     */
    public From getFrom() {
        return from;
    }

    /**
     * To set From
     *
     * @param from
     */
    public void setFrom(From from) {
        this.from = from;
    }

    /**
     * To get Body
     *
     * @return body
     */
    public Body getBody() {
        return body;
    }

    /**
     * To set Body
     *
     * @param body
     */
    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * To get Attachments
     *
     * @return attachments
     */
    public List<Object> getAttachments() {
        return attachments;
    }

    /**
     * To set Attachments
     *
     * @param attachments
     */
    public void setAttachments(List<Object> attachments) {
        this.attachments = attachments;
    }

    /**
     * To get Mentions
     *
     * @return mentions
     */
    public List<Object> getMentions() {
        return mentions;
    }

    /**
     * To set Mentions
     *
     * @param mentions
     */
    public void setMentions(List<Object> mentions) {
        this.mentions = mentions;
    }

    /**
     * To get Reactions
     *
     * @return reactions
     */
    public List<Reaction> getReactions() {
        return reactions;
    }

    /**
     * To set Reactions
     *
     * @param reactions
     */
    public void setReactions(List<Reaction> reactions) {
        this.reactions = reactions;
    }

    @Override
    public String toString() {
        // Every field is listed, including the nested from, body and lists, so the output can be
        // long. A new field shows up here only if it is appended too.
        return new ToStringBuilder(this).append("id", id).append("replyToId", replyToId).append("etag", etag).append("messageType", messageType).append("createdDateTime", createdDateTime).append("lastModifiedDateTime", lastModifiedDateTime).append("lastEditedDateTime", lastEditedDateTime).append("deletedDateTime", deletedDateTime).append("subject", subject).append("summary", summary).append("chatId", chatId).append("importance", importance).append("locale", locale).append("webUrl", webUrl).append("channelIdentity", channelIdentity).append("policyViolation", policyViolation).append("from", from).append("body", body).append("attachments", attachments).append("mentions", mentions).append("reactions", reactions).toString();
    }

}
