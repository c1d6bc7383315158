/*
 * Holds one reaction: its type, its creation time kept as unparsed text, and the reacting User_.
 * It has no mapping annotations, so incoming keys must equal these field names.
 */
package jaltetix.epicpc.com.model.MsChatItem;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Reaction {

    private String reactionType;
    private String createdDateTime;
    private User_ user;

    public String getReactionType() {
        return reactionType;
    }

    public void setReactionType(String reactionType) {
        this.reactionType = reactionType;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public User_ getUser() {
        return user;
    }

    public void setUser(User_ user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Builds the text with ToStringBuilder, which shows user through its own toString and
        // prints <null> for unset fields instead of failing.
        return new ToStringBuilder(this).append("reactionType", reactionType).append("createdDateTime", createdDateTime).append("user", user).toString();
    }

}
