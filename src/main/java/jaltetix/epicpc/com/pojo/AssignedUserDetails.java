/*
 * Holds one user record that Gson parses from JSON, with each field bound to a JSON key through
 * @SerializedName and no logic beyond storing values. Gson fills the fields by reflection through
 * the implicit no-argument constructor. The setters and getters only let other code read or change
 * values afterwards, and toString renders every field on one line. Field types set how strict the
 * mapping is: String and int fields expect scalars, while Object fields accept any JSON value.
 * Instances share no state and need no order of calls.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Keys are mostly snake_case, but several keep mixed case, such as uSNChanged, codePage and
 * badPwdCount, so each annotation value must match the JSON spelling exactly. Renaming a Java
 * field is harmless, but editing an annotation value changes which key is read and written. Gson's
 * toJson writes the same keys back; by default it omits null fields and always writes the int
 * fields, 0 included.
 */
public class AssignedUserDetails {

    /**
     * A missing key leaves a String field null. Gson's string adapter also accepts a JSON number
     * or boolean and stores its text, so a numeric value for this or any other String field is
     * kept as digits rather than failing the parse.
     */
    @SerializedName("direct_reports")
    private String directReports;

    /**
     * Typed as Object, so Gson picks the runtime type from the JSON token: a string gives String,
     * a number gives a Double by default, an object gives a map and an array gives a list. Callers
     * must check the type before casting.
     */
    @SerializedName("telephone_number")
    private Object telephoneNumber;

    @SerializedName("last_logon_timestamp")
    private String lastLogonTimestamp;

    @SerializedName("lockout_time")
    private String lockoutTime;

    @SerializedName("account_expires")
    private String accountExpires;

    /**
     * A primitive int field stays 0 when its key is absent or its value is JSON null, so 0 cannot
     * be told apart from missing. A fractional number here makes Gson throw while parsing.
     */
    @SerializedName("admin_count")
    private int adminCount;

    @SerializedName("user_account_control")
    private String userAccountControl;

    /**
     * A value above Integer.MAX_VALUE cannot be held here and fails the whole parse, not just this
     * field.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("last_logon")
    private String lastLogon;

    @SerializedName("member_of")
    private String memberOf;

    @SerializedName("info")
    private Object info;

    /**
     * Held as a String, so a large numeric value cannot overflow as it could in an int field.
     * Ordering by text differs from numeric order: '9' sorts after '10'.
     */
    @SerializedName("uSNChanged")
    private String uSNChanged;

    @SerializedName("initials")
    private Object initials;

    @SerializedName("wWWHomePage")
    private Object wWWHomePage;

    @SerializedName("country_code")
    private int countryCode;

    @SerializedName("user_principal_name")
    private String userPrincipalName;

    @SerializedName("facsimile_telephone_number")
    private Object facsimileTelephoneNumber;

    @SerializedName("name")
    private String name;

    @SerializedName("distinguished_name")
    private String distinguishedName;

    @SerializedName("instance_type")
    private int instanceType;

    @SerializedName("primary_group_id")
    private int primaryGroupId;

    @SerializedName("street_address")
    private String streetAddress;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("description")
    private Object description;

    @SerializedName("contact_id")
    private Object contactId;

    @SerializedName("title")
    private String title;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("default_dept_abbr")
    private Object defaultDeptAbbr;

    @SerializedName("objectguid")
    private String objectguid;

    @SerializedName("when_changed")
    private String whenChanged;

    @SerializedName("when_created")
    private String whenCreated;

    @SerializedName("register_by_mobile")
    private Object registerByMobile;

    @SerializedName("company")
    private Object company;

    @SerializedName("ip_phone")
    private String ipPhone;

    @SerializedName("uSNCreated")
    private String uSNCreated;

    @SerializedName("logon_count")
    private int logonCount;

    @SerializedName("codePage")
    private int codePage;

    @SerializedName("email")
    private String email;

    @SerializedName("pwd_last_set")
    private String pwdLastSet;

    @SerializedName("st")
    private String st;

    @SerializedName("badPasswordTime")
    private String badPasswordTime;

    /**
     * Bound to the JSON key c while the Java field is named country. The accessors setC and getC
     * follow the key rather than the field, so a search for getCountry finds nothing.
     */
    @SerializedName("c")
    private Object country;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("last_logoff")
    private String lastLogoff;

    @SerializedName("co")
    private Object co;

    /**
     * Follows the same pattern as the c key: the JSON key is l, the field is locality, and the
     * accessors are setL and getL.
     */
    @SerializedName("l")
    private String locality;

    @SerializedName("abbreviation")
    private Object abbreviation;

    @SerializedName("sAMAccountType")
    private int sAMAccountType;

    @SerializedName("comment")
    private Object comment;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("username")
    private String username;

    @SerializedName("badPwdCount")
    private int badPwdCount;

    /**
     * Setters only assign, with no trimming, validation or null check. Any String, including null
     * or empty, is stored as given and later printed by toString.
     */
    public void setDirectReports(String directReports) {
        this.directReports = directReports;
    }

    public String getDirectReports() {
        return directReports;
    }

    /**
     * Accepts any object, so a caller can store a type Gson would never produce, and readers that
     * cast the getter result must allow for that.
     */
    public void setTelephoneNumber(Object telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public Object getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setLastLogonTimestamp(String lastLogonTimestamp) {
        this.lastLogonTimestamp = lastLogonTimestamp;
    }

    public String getLastLogonTimestamp() {
        return lastLogonTimestamp;
    }

    public void setLockoutTime(String lockoutTime) {
        this.lockoutTime = lockoutTime;
    }

    public String getLockoutTime() {
        return lockoutTime;
    }

    public void setAccountExpires(String accountExpires) {
        this.accountExpires = accountExpires;
    }

    public String getAccountExpires() {
        return accountExpires;
    }

    /**
     * An int setter cannot take null, so 0 is the only default available for an unknown value.
     */
    public void setAdminCount(int adminCount) {
        this.adminCount = adminCount;
    }

    public int getAdminCount() {
        return adminCount;
    }

    public void setUserAccountControl(String userAccountControl) {
        this.userAccountControl = userAccountControl;
    }

    public String getUserAccountControl() {
        return userAccountControl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLastLogon(String lastLogon) {
        this.lastLogon = lastLogon;
    }

    public String getLastLogon() {
        return lastLogon;
    }

    public void setMemberOf(String memberOf) {
        this.memberOf = memberOf;
    }

    public String getMemberOf() {
        return memberOf;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }

    /**
     * The capital U in setUSNChanged and getUSNChanged comes from capitalising the first letter of
     * the field uSNChanged. Bean tools that derive property names from accessors keep two leading
     * capitals as they are, so they see this property as USNChanged rather than uSNChanged.
     */
    public void setUSNChanged(String uSNChanged) {
        this.uSNChanged = uSNChanged;
    }

    public String getUSNChanged() {
        return uSNChanged;
    }

    public void setInitials(Object initials) {
        this.initials = initials;
    }

    public Object getInitials() {
        return initials;
    }

    public void setWWWHomePage(Object wWWHomePage) {
        this.wWWHomePage = wWWHomePage;
    }

    public Object getWWWHomePage() {
        return wWWHomePage;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setUserPrincipalName(String userPrincipalName) {
        this.userPrincipalName = userPrincipalName;
    }

    public String getUserPrincipalName() {
        return userPrincipalName;
    }

    public void setFacsimileTelephoneNumber(Object facsimileTelephoneNumber) {
        this.facsimileTelephoneNumber = facsimileTelephoneNumber;
    }

    public Object getFacsimileTelephoneNumber() {
        return facsimileTelephoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setInstanceType(int instanceType) {
        this.instanceType = instanceType;
    }

    public int getInstanceType() {
        return instanceType;
    }

    public void setPrimaryGroupId(int primaryGroupId) {
        this.primaryGroupId = primaryGroupId;
    }

    public int getPrimaryGroupId() {
        return primaryGroupId;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getDescription() {
        return description;
    }

    public void setContactId(Object contactId) {
        this.contactId = contactId;
    }

    public Object getContactId() {
        return contactId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setDefaultDeptAbbr(Object defaultDeptAbbr) {
        this.defaultDeptAbbr = defaultDeptAbbr;
    }

    public Object getDefaultDeptAbbr() {
        return defaultDeptAbbr;
    }

    public void setObjectguid(String objectguid) {
        this.objectguid = objectguid;
    }

    public String getObjectguid() {
        return objectguid;
    }

    public void setWhenChanged(String whenChanged) {
        this.whenChanged = whenChanged;
    }

    public String getWhenChanged() {
        return whenChanged;
    }

    public void setWhenCreated(String whenCreated) {
        this.whenCreated = whenCreated;
    }

    public String getWhenCreated() {
        return whenCreated;
    }

    public void setRegisterByMobile(Object registerByMobile) {
        this.registerByMobile = registerByMobile;
    }

    public Object getRegisterByMobile() {
        return registerByMobile;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    public Object getCompany() {
        return company;
    }

    public void setIpPhone(String ipPhone) {
        this.ipPhone = ipPhone;
    }

    public String getIpPhone() {
        return ipPhone;
    }

    public void setUSNCreated(String uSNCreated) {
        this.uSNCreated = uSNCreated;
    }

    public String getUSNCreated() {
        return uSNCreated;
    }

    public void setLogonCount(int logonCount) {
        this.logonCount = logonCount;
    }

    public int getLogonCount() {
        return logonCount;
    }

    public void setCodePage(int codePage) {
        this.codePage = codePage;
    }

    public int getCodePage() {
        return codePage;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setPwdLastSet(String pwdLastSet) {
        this.pwdLastSet = pwdLastSet;
    }

    public String getPwdLastSet() {
        return pwdLastSet;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getSt() {
        return st;
    }

    public void setBadPasswordTime(String badPasswordTime) {
        this.badPasswordTime = badPasswordTime;
    }

    public String getBadPasswordTime() {
        return badPasswordTime;
    }

    /**
     * Stores into the country field, which Gson maps to the key c.
     */
    public void setC(Object country) {
        this.country = country;
    }

    public Object getC() {
        return country;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setLastLogoff(String lastLogoff) {
        this.lastLogoff = lastLogoff;
    }

    public String getLastLogoff() {
        return lastLogoff;
    }

    public void setCo(Object co) {
        this.co = co;
    }

    public Object getCo() {
        return co;
    }

    /**
     * Stores into the locality field, which Gson maps to the key l.
     */
    public void setL(String locality) {
        this.locality = locality;
    }

    public String getL() {
        return locality;
    }

    public void setAbbreviation(Object abbreviation) {
        this.abbreviation = abbreviation;
    }

    public Object getAbbreviation() {
        return abbreviation;
    }

    /**
     * Follows the same casing rule as setUSNChanged, so the derived property name here is
     * SAMAccountType.
     */
    public void setSAMAccountType(int sAMAccountType) {
        this.sAMAccountType = sAMAccountType;
    }

    public int getSAMAccountType() {
        return sAMAccountType;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public Object getComment() {
        return comment;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setBadPwdCount(int badPwdCount) {
        this.badPwdCount = badPwdCount;
    }

    public int getBadPwdCount() {
        return badPwdCount;
    }

    /**
     * Builds one line listing all fields in declaration order under their JSON key names, so c and
     * l appear instead of country and locality. The first entry has no leading comma and each
     * later entry starts with ','. Every value is wrapped in single quotes, including ints and
     * nulls: id 42 prints as ,id = '42' and an unset email prints as ,email = 'null'. Object
     * fields use their own toString, so a JSON number 5 held as a Double prints '5.0'.
     */
    @Override
    public String toString() {
        // String concatenation passes each operand through String.valueOf, so null fields never
        // throw here. A value that contains a quote or comma is not escaped, so the output is for
        // reading and cannot be reliably parsed back.
        return
                "AssignedUserDetails{" +
                        "direct_reports = '" + directReports + '\'' +
                        ",telephone_number = '" + telephoneNumber + '\'' +
                        ",last_logon_timestamp = '" + lastLogonTimestamp + '\'' +
                        ",lockout_time = '" + lockoutTime + '\'' +
                        ",account_expires = '" + accountExpires + '\'' +
                        ",admin_count = '" + adminCount + '\'' +
                        ",user_account_control = '" + userAccountControl + '\'' +
                        ",id = '" + id + '\'' +
                        ",last_logon = '" + lastLogon + '\'' +
                        ",member_of = '" + memberOf + '\'' +
                        ",info = '" + info + '\'' +
                        ",uSNChanged = '" + uSNChanged + '\'' +
                        ",initials = '" + initials + '\'' +
                        ",wWWHomePage = '" + wWWHomePage + '\'' +
                        ",country_code = '" + countryCode + '\'' +
                        ",user_principal_name = '" + userPrincipalName + '\'' +
                        ",facsimile_telephone_number = '" + facsimileTelephoneNumber + '\'' +
                        ",name = '" + name + '\'' +
                        ",distinguished_name = '" + distinguishedName + '\'' +
                        ",instance_type = '" + instanceType + '\'' +
                        ",primary_group_id = '" + primaryGroupId + '\'' +
                        ",street_address = '" + streetAddress + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",description = '" + description + '\'' +
                        ",contact_id = '" + contactId + '\'' +
                        ",title = '" + title + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",default_dept_abbr = '" + defaultDeptAbbr + '\'' +
                        ",objectguid = '" + objectguid + '\'' +
                        ",when_changed = '" + whenChanged + '\'' +
                        ",when_created = '" + whenCreated + '\'' +
                        ",register_by_mobile = '" + registerByMobile + '\'' +
                        ",company = '" + company + '\'' +
                        ",ip_phone = '" + ipPhone + '\'' +
                        ",uSNCreated = '" + uSNCreated + '\'' +
                        ",logon_count = '" + logonCount + '\'' +
                        ",codePage = '" + codePage + '\'' +
                        ",email = '" + email + '\'' +
                        ",pwd_last_set = '" + pwdLastSet + '\'' +
                        ",st = '" + st + '\'' +
                        ",badPasswordTime = '" + badPasswordTime + '\'' +
                        ",c = '" + country + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",last_logoff = '" + lastLogoff + '\'' +
                        ",co = '" + co + '\'' +
                        ",l = '" + locality + '\'' +
                        ",abbreviation = '" + abbreviation + '\'' +
                        ",sAMAccountType = '" + sAMAccountType + '\'' +
                        ",comment = '" + comment + '\'' +
                        ",postal_code = '" + postalCode + '\'' +
                        ",username = '" + username + '\'' +
                        ",badPwdCount = '" + badPwdCount + '\'' +
                        "}";
    }
}
