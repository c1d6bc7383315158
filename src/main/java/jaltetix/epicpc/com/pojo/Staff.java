/*
 * Maps one staff account record from JSON: a few String profile fields, several Long ids and
 * counters, and many fields typed Object so that any JSON type parses. Gson reads and writes the
 * fields directly, and the getter and setter for each field take no part in key matching. Fields
 * with only @Expose take their JSON key from the field name under Gson's default naming policy.
 * The rest use @SerializedName, mostly with snake_case keys.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Staff {

    /**
     * Object-typed fields like this one accept any JSON value. A string stays a String, a number
     * becomes a Double (7 becomes 7.0), an array becomes a List and an object becomes a map, so
     * readers must check the runtime type before casting.
     */
    @SerializedName("sip_uname")
    private Object sipUname;
    @SerializedName("sip_sid")
    private Object sipSid;
    /**
     * Long-typed fields parse integral JSON numbers only. A value like 1.5, a non-numeric string
     * or a JSON boolean makes Gson throw JsonSyntaxException, while an absent or null key leaves
     * null.
     */
    @SerializedName("firebase_id")
    private Long firebaseId;
    @SerializedName("primary_group_id")
    private Object primaryGroupId;
    @Expose
    private Object description;
    @SerializedName("team_id")
    private Object teamId;
    @SerializedName("pm_id")
    private Object pmId;
    @SerializedName("default_dept_abbr")
    private Object defaultDeptAbbr;
    @SerializedName("ip_phone")
    private Object ipPhone;
    /**
     * Boxed Long, not a Boolean or primitive, so callers comparing it with a number must handle
     * null first.
     */
    @SerializedName("incognito_status")
    private Long incognitoStatus;
    @Expose
    private String mobile;
    @Expose
    private Object info;
    @SerializedName("country_code")
    private Object countryCode;
    @Expose
    private Object abbreviation;
    @SerializedName("direct_reports")
    private Object directReports;
    @Expose
    private Object title;
    @SerializedName("register_by_mobile")
    private Long registerByMobile;
    @SerializedName("street_address")
    private Object streetAddress;
    @SerializedName("when_created")
    private Object whenCreated;
    /**
     * Typed Object, so a count of 5 arrives as the Double 5.0, not an Integer. Go through Number
     * before doing arithmetic with it.
     */
    @SerializedName("logon_count")
    private Object logonCount;
    @SerializedName("appointment_id")
    private Long appointmentId;
    @SerializedName("when_changed")
    private Object whenChanged;
    @Expose
    private Object initials;
    @SerializedName("lockout_time")
    private Object lockoutTime;
    /**
     * Unlike the snake_case keys around it, this key is the camelCase "badPasswordTime", taken
     * from the field name.
     */
    @Expose
    private Object badPasswordTime;
    @Expose
    private Object objectguid;
    @Expose
    private Object c;
    @SerializedName("pwd_last_set")
    private Object pwdLastSet;
    @Expose
    private Object co;
    @SerializedName("account_expires")
    private Object accountExpires;
    @Expose
    private String name;
    @SerializedName("user_account_control")
    private Object userAccountControl;
    @SerializedName("user_principal_name")
    private Object userPrincipalName;
    @SerializedName("contact_id")
    private Long contactId;
    @SerializedName("telephone_number")
    private Object telephoneNumber;
    @SerializedName("instance_type")
    private Object instanceType;
    @Expose
    private String email;
    @SerializedName("remember_token")
    private Object rememberToken;
    @Expose
    private Object badPwdCount;
    @SerializedName("postal_code")
    private Object postalCode;
    @Expose
    private Long status;
    /**
     * Timestamps are kept as the raw JSON text. Nothing here parses them into dates, so formatting
     * and comparison are left to the caller.
     */
    @SerializedName("created_at")
    private String  createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("member_of")
    private Object memberOf;
    @SerializedName("distinguished_name")
    private Object distinguishedName;
    @Expose
    private String password;
    @Expose
    private Long id;
    @Expose
    private String type;
    @Expose
    private String username;
    @Expose
    private Object passcode;
    @SerializedName("participant_id")
    private Long participantId;
    @SerializedName("last_logon_timestamp")
    private Object lastLogonTimestamp;
    @SerializedName("is_seen_version")
    private Long isSeenVersion;
    @SerializedName("admin_count")
    private Object adminCount;
    @Expose
    private Object company;
    /**
     * The key keeps the field's exact casing, "wWWHomePage", while the accessors capitalise it as
     * getWWWHomePage. Gson matches the field, not the accessor, so only the field name matters for
     * parsing.
     */
    @Expose
    private Object wWWHomePage;
    @Expose
    private Object l;
    @Expose
    private Object st;
    @SerializedName("last_logon")
    private Object lastLogon;
    @SerializedName("last_logoff")
    private Object lastLogoff;
    @Expose
    private Object comment;
    @Expose
    private Object codePage;
    /**
     * The keys "uSNChanged" and "uSNCreated" come from the field names exactly as written,
     * lower-case first letter included.
     */
    @Expose
    private Object uSNChanged;
    @Expose
    private Object uSNCreated;
    @SerializedName("facsimile_telephone_number")
    private Object facsimileTelephoneNumber;

    /**
     * The key is "sAMAccountType". getSAMAccountType is only the Java accessor and has no effect
     * on the JSON key.
     */
    @Expose
    private Object sAMAccountType;
    /**
     * This is the only capitalised key in this class, "ApptTime", the same key
     * ScheduleListResponse uses.
     */
    @SerializedName("ApptTime")
    private String apptTime;

    public Object getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(Object abbreviation) {
        this.abbreviation = abbreviation;
    }

    public Object getAccountExpires() {
        return accountExpires;
    }

    public void setAccountExpires(Object accountExpires) {
        this.accountExpires = accountExpires;
    }

    public Object getAdminCount() {
        return adminCount;
    }

    public void setAdminCount(Object adminCount) {
        this.adminCount = adminCount;
    }

    /**
     * The id is a Long here, while ScheduleListResponse keeps AppointmentID as a String.
     * Converting between them with Long.valueOf throws NumberFormatException on non-numeric text.
     */
    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getApptTime() {
        return apptTime;
    }

    public void setApptTime(String apptTime) {
        this.apptTime = apptTime;
    }

    public Object getBadPasswordTime() {
        return badPasswordTime;
    }

    public void setBadPasswordTime(Object badPasswordTime) {
        this.badPasswordTime = badPasswordTime;
    }

    public Object getBadPwdCount() {
        return badPwdCount;
    }

    public void setBadPwdCount(Object badPwdCount) {
        this.badPwdCount = badPwdCount;
    }

    public Object getC() {
        return c;
    }

    public void setC(Object c) {
        this.c = c;
    }

    public Object getCo() {
        return co;
    }

    public void setCo(Object co) {
        this.co = co;
    }

    public Object getCodePage() {
        return codePage;
    }

    public void setCodePage(Object codePage) {
        this.codePage = codePage;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public Object getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Object countryCode) {
        this.countryCode = countryCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Object getDefaultDeptAbbr() {
        return defaultDeptAbbr;
    }

    public void setDefaultDeptAbbr(Object defaultDeptAbbr) {
        this.defaultDeptAbbr = defaultDeptAbbr;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getDirectReports() {
        return directReports;
    }

    public void setDirectReports(Object directReports) {
        this.directReports = directReports;
    }

    public Object getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(Object distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getFacsimileTelephoneNumber() {
        return facsimileTelephoneNumber;
    }

    public void setFacsimileTelephoneNumber(Object facsimileTelephoneNumber) {
        this.facsimileTelephoneNumber = facsimileTelephoneNumber;
    }

    public Long getFirebaseId() {
        return firebaseId;
    }

    public void setFirebaseId(Long firebaseId) {
        this.firebaseId = firebaseId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIncognitoStatus() {
        return incognitoStatus;
    }

    public void setIncognitoStatus(Long incognitoStatus) {
        this.incognitoStatus = incognitoStatus;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public Object getInitials() {
        return initials;
    }

    public void setInitials(Object initials) {
        this.initials = initials;
    }

    public Object getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(Object instanceType) {
        this.instanceType = instanceType;
    }

    public Object getIpPhone() {
        return ipPhone;
    }

    public void setIpPhone(Object ipPhone) {
        this.ipPhone = ipPhone;
    }

    public Long getIsSeenVersion() {
        return isSeenVersion;
    }

    public void setIsSeenVersion(Long isSeenVersion) {
        this.isSeenVersion = isSeenVersion;
    }

    public Object getL() {
        return l;
    }

    public void setL(Object l) {
        this.l = l;
    }

    public Object getLastLogoff() {
        return lastLogoff;
    }

    public void setLastLogoff(Object lastLogoff) {
        this.lastLogoff = lastLogoff;
    }

    public Object getLastLogon() {
        return lastLogon;
    }

    public void setLastLogon(Object lastLogon) {
        this.lastLogon = lastLogon;
    }

    public Object getLastLogonTimestamp() {
        return lastLogonTimestamp;
    }

    public void setLastLogonTimestamp(Object lastLogonTimestamp) {
        this.lastLogonTimestamp = lastLogonTimestamp;
    }

    public Object getLockoutTime() {
        return lockoutTime;
    }

    public void setLockoutTime(Object lockoutTime) {
        this.lockoutTime = lockoutTime;
    }

    public Object getLogonCount() {
        return logonCount;
    }

    public void setLogonCount(Object logonCount) {
        this.logonCount = logonCount;
    }

    public Object getMemberOf() {
        return memberOf;
    }

    public void setMemberOf(Object memberOf) {
        this.memberOf = memberOf;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getObjectguid() {
        return objectguid;
    }

    public void setObjectguid(Object objectguid) {
        this.objectguid = objectguid;
    }

    public Long getParticipantId() {
        return participantId;
    }

    public void setParticipantId(Long participantId) {
        this.participantId = participantId;
    }

    public Object getPasscode() {
        return passcode;
    }

    public void setPasscode(Object passcode) {
        this.passcode = passcode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getPmId() {
        return pmId;
    }

    public void setPmId(Object pmId) {
        this.pmId = pmId;
    }

    public Object getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(Object postalCode) {
        this.postalCode = postalCode;
    }

    public Object getPrimaryGroupId() {
        return primaryGroupId;
    }

    public void setPrimaryGroupId(Object primaryGroupId) {
        this.primaryGroupId = primaryGroupId;
    }

    public Object getPwdLastSet() {
        return pwdLastSet;
    }

    public void setPwdLastSet(Object pwdLastSet) {
        this.pwdLastSet = pwdLastSet;
    }

    public Long getRegisterByMobile() {
        return registerByMobile;
    }

    public void setRegisterByMobile(Long registerByMobile) {
        this.registerByMobile = registerByMobile;
    }

    public Object getRememberToken() {
        return rememberToken;
    }

    public void setRememberToken(Object rememberToken) {
        this.rememberToken = rememberToken;
    }

    public Object getSAMAccountType() {
        return sAMAccountType;
    }

    public void setSAMAccountType(Object sAMAccountType) {
        this.sAMAccountType = sAMAccountType;
    }

    public Object getSipSid() {
        return sipSid;
    }

    public void setSipSid(Object sipSid) {
        this.sipSid = sipSid;
    }

    public Object getSipUname() {
        return sipUname;
    }

    public void setSipUname(Object sipUname) {
        this.sipUname = sipUname;
    }

    public Object getSt() {
        return st;
    }

    public void setSt(Object st) {
        this.st = st;
    }

    /**
     * Here status is a Long, unlike the String status in ScheduleListResponse and
     * StatusChangeRequest.
     */
    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Object getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(Object streetAddress) {
        this.streetAddress = streetAddress;
    }

    public Object getTeamId() {
        return teamId;
    }

    public void setTeamId(Object teamId) {
        this.teamId = teamId;
    }

    public Object getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(Object telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getUSNChanged() {
        return uSNChanged;
    }

    public void setUSNChanged(Object uSNChanged) {
        this.uSNChanged = uSNChanged;
    }

    public Object getUSNCreated() {
        return uSNCreated;
    }

    public void setUSNCreated(Object uSNCreated) {
        this.uSNCreated = uSNCreated;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getUserAccountControl() {
        return userAccountControl;
    }

    public void setUserAccountControl(Object userAccountControl) {
        this.userAccountControl = userAccountControl;
    }

    public Object getUserPrincipalName() {
        return userPrincipalName;
    }

    public void setUserPrincipalName(Object userPrincipalName) {
        this.userPrincipalName = userPrincipalName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Object getWWWHomePage() {
        return wWWHomePage;
    }

    public void setWWWHomePage(Object wWWHomePage) {
        this.wWWHomePage = wWWHomePage;
    }

    public Object getWhenChanged() {
        return whenChanged;
    }

    public void setWhenChanged(Object whenChanged) {
        this.whenChanged = whenChanged;
    }

    public Object getWhenCreated() {
        return whenCreated;
    }

    /**
     * None of these setters validate or convert. An Object setter accepts any value, and Gson
     * later serializes that value according to its runtime type.
     */
    public void setWhenCreated(Object whenCreated) {
        this.whenCreated = whenCreated;
    }

}
