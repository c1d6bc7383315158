/*
 * Models one practitioner record built from JSON by Gson. Gson fills each private field from the
 * key named in its @SerializedName annotation, not from the Java field name or the accessors, so
 * each annotation string must match the incoming key exactly, including its case. Each field is
 * typed String, int or Object, and that type decides how Gson converts the JSON value. The getters
 * and setters return and replace the stored value without conversion, and toString writes the keys
 * back out with their current values.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class PreferredPractitionerDetails {

	/**
	 * An Object field takes whatever JSON value arrives: a string becomes a String, a number a
	 * Double, an object a map and an array a list, while JSON null stays null. Callers must check
	 * the runtime type before casting.
	 */
	@SerializedName("direct_reports")
	private Object directReports;

	/**
	 * A value sent as a JSON number comes back as a Double, so 1234567 reads back as 1234567.0.
	 * Sent as a JSON string, it stays the exact text.
	 */
	@SerializedName("telephone_number")
	private Object telephoneNumber;

	/**
	 * A String field also accepts JSON numbers and booleans, which Gson turns into text, so 123 is
	 * stored as "123".
	 */
	@SerializedName("last_logon_timestamp")
	private String lastLogonTimestamp;

	@SerializedName("lockout_time")
	private String lockoutTime;

	@SerializedName("account_expires")
	private String accountExpires;

	/**
	 * A JSON value of 1 here is read back as the Double 1.0, and toString shows it as '1.0'.
	 */
	@SerializedName("admin_count")
	private Object adminCount;

	@SerializedName("user_account_control")
	private String userAccountControl;

	/**
	 * An int field stays 0 when its key is missing or its value is JSON null, so 0 cannot be told
	 * apart from an absent id. A fractional value such as 1.5 makes Gson fail the whole parse,
	 * while 2.0 is accepted as 2.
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
	 * The field uSNChanged keeps the lowercase first letter of the key, while its accessors are
	 * named setUSNChanged and getUSNChanged. Gson goes by the field and its annotation, so the
	 * accessor names do not affect parsing.
	 */
	@SerializedName("uSNChanged")
	private String uSNChanged;

	@SerializedName("initials")
	private Object initials;

	@SerializedName("wWWHomePage")
	private Object wWWHomePage;

	/**
	 * Follows the same int rules as id: a missing or null value gives 0.
	 */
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
	private Object streetAddress;

	/**
	 * Typed String, so a JSON number arrives as its text form, while a JSON object or array here
	 * makes Gson fail the parse.
	 */
	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Declared Object, so a JSON string description comes back as a String held in an Object and
	 * needs a cast.
	 */
	@SerializedName("description")
	private Object description;

	@SerializedName("contact_id")
	private Object contactId;

	@SerializedName("title")
	private Object title;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("default_dept_abbr")
	private String defaultDeptAbbr;

	@SerializedName("abbreviation")
	private String abbreviation;

	@SerializedName("objectguid")
	private String objectguid;

	/**
	 * when_changed, when_created and the other time-like fields are Strings stored exactly as
	 * sent. Sorting or comparing them compares text, not time.
	 */
	@SerializedName("when_changed")
	private String whenChanged;

	@SerializedName("when_created")
	private String whenCreated;

	@SerializedName("register_by_mobile")
	private Object registerByMobile;

	@SerializedName("company")
	private Object company;

	@SerializedName("ip_phone")
	private Object ipPhone;

	@SerializedName("uSNCreated")
	private String uSNCreated;

	/**
	 * Like the other int fields, this is 0 when the key is absent or null.
	 */
	@SerializedName("logon_count")
	private int logonCount;

	@SerializedName("codePage")
	private int codePage;

	/**
	 * Stored as sent, with no format check.
	 */
	@SerializedName("email")
	private String email;

	@SerializedName("pwd_last_set")
	private String pwdLastSet;

	@SerializedName("badPasswordTime")
	private String badPasswordTime;

	/**
	 * Because this is an int, a JSON string of digits such as "5" is still accepted, but text that
	 * is not a number fails the parse.
	 */
	@SerializedName("sAMAccountType")
	private int sAMAccountType;

	@SerializedName("comment")
	private Object comment;

	@SerializedName("postal_code")
	private Object postalCode;

	/**
	 * username and name are separate fields filled from separate keys.
	 */
	@SerializedName("username")
	private String username;

	/**
	 * The annotation key is case-sensitive, so only the exact key badPwdCount fills this field;
	 * otherwise it stays 0.
	 */
	@SerializedName("badPwdCount")
	private int badPwdCount;

	/**
	 * Filled from key "st". It is typed Object, so its runtime type follows the JSON value.
	 */
	@SerializedName("st")
	private Object st;

	@SerializedName("co")
	private Object co;

	@SerializedName("mobile")
	private Object mobile;

	@SerializedName("last_logoff")
	private String lastLogoff;

	/**
	 * Field C is filled from key "c" and L from "l". Gson matches the annotation, so the uppercase
	 * field names do not matter.
	 */
	@SerializedName("c")
	private Object C;

	@SerializedName("l")
	private Object L;

	/**
	 * Each setter stores the reference as given, with no copy or check, and an Object setter
	 * accepts a value of any type.
	 */
	public void setDirectReports(Object directReports){
		this.directReports = directReports;
	}

	public Object getDirectReports(){
		return directReports;
	}

	public void setTelephoneNumber(Object telephoneNumber){
		this.telephoneNumber = telephoneNumber;
	}

	public Object getTelephoneNumber(){
		return telephoneNumber;
	}

	public void setLastLogonTimestamp(String lastLogonTimestamp){
		this.lastLogonTimestamp = lastLogonTimestamp;
	}

	public String getLastLogonTimestamp(){
		return lastLogonTimestamp;
	}

	public void setLockoutTime(String lockoutTime){
		this.lockoutTime = lockoutTime;
	}

	public String getLockoutTime(){
		return lockoutTime;
	}

	public void setAccountExpires(String accountExpires){
		this.accountExpires = accountExpires;
	}

	public String getAccountExpires(){
		return accountExpires;
	}

	public void setAdminCount(Object adminCount){
		this.adminCount = adminCount;
	}

	public Object getAdminCount(){
		return adminCount;
	}

	public void setUserAccountControl(String userAccountControl){
		this.userAccountControl = userAccountControl;
	}

	public String getUserAccountControl(){
		return userAccountControl;
	}

	/**
	 * Changing id touches no other field; nothing in this class derives one value from another.
	 */
	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setLastLogon(String lastLogon){
		this.lastLogon = lastLogon;
	}

	public String getLastLogon(){
		return lastLogon;
	}

	public void setMemberOf(String memberOf){
		this.memberOf = memberOf;
	}

	public String getMemberOf(){
		return memberOf;
	}

	public void setInfo(Object info){
		this.info = info;
	}

	public Object getInfo(){
		return info;
	}

	public void setUSNChanged(String uSNChanged){
		this.uSNChanged = uSNChanged;
	}

	public String getUSNChanged(){
		return uSNChanged;
	}

	public void setInitials(Object initials){
		this.initials = initials;
	}

	public Object getInitials(){
		return initials;
	}

	public void setWWWHomePage(Object wWWHomePage){
		this.wWWHomePage = wWWHomePage;
	}

	public Object getWWWHomePage(){
		return wWWHomePage;
	}

	public void setCountryCode(int countryCode){
		this.countryCode = countryCode;
	}

	public int getCountryCode(){
		return countryCode;
	}

	public void setUserPrincipalName(String userPrincipalName){
		this.userPrincipalName = userPrincipalName;
	}

	public String getUserPrincipalName(){
		return userPrincipalName;
	}

	public void setFacsimileTelephoneNumber(Object facsimileTelephoneNumber){
		this.facsimileTelephoneNumber = facsimileTelephoneNumber;
	}

	public Object getFacsimileTelephoneNumber(){
		return facsimileTelephoneNumber;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setDistinguishedName(String distinguishedName){
		this.distinguishedName = distinguishedName;
	}

	public String getDistinguishedName(){
		return distinguishedName;
	}

	public void setInstanceType(int instanceType){
		this.instanceType = instanceType;
	}

	public int getInstanceType(){
		return instanceType;
	}

	public void setPrimaryGroupId(int primaryGroupId){
		this.primaryGroupId = primaryGroupId;
	}

	public int getPrimaryGroupId(){
		return primaryGroupId;
	}

	public void setStreetAddress(Object streetAddress){
		this.streetAddress = streetAddress;
	}

	public Object getStreetAddress(){
		return streetAddress;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setDescription(Object description){
		this.description = description;
	}

	public Object getDescription(){
		return description;
	}

	public void setContactId(Object contactId){
		this.contactId = contactId;
	}

	public Object getContactId(){
		return contactId;
	}

	public void setTitle(Object title){
		this.title = title;
	}

	public Object getTitle(){
		return title;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setDefaultDeptAbbr(String defaultDeptAbbr){
		this.defaultDeptAbbr = defaultDeptAbbr;
	}

	public String getDefaultDeptAbbr(){
		return defaultDeptAbbr;
	}

	public void setObjectguid(String objectguid){
		this.objectguid = objectguid;
	}

	public String getObjectguid(){
		return objectguid;
	}

	public void setWhenChanged(String whenChanged){
		this.whenChanged = whenChanged;
	}

	public String getWhenChanged(){
		return whenChanged;
	}

	public void setWhenCreated(String whenCreated){
		this.whenCreated = whenCreated;
	}

	public String getWhenCreated(){
		return whenCreated;
	}

	public void setRegisterByMobile(Object registerByMobile){
		this.registerByMobile = registerByMobile;
	}

	public Object getRegisterByMobile(){
		return registerByMobile;
	}

	public void setCompany(Object company){
		this.company = company;
	}

	public Object getCompany(){
		return company;
	}

	public void setIpPhone(Object ipPhone){
		this.ipPhone = ipPhone;
	}

	public Object getIpPhone(){
		return ipPhone;
	}

	public void setUSNCreated(String uSNCreated){
		this.uSNCreated = uSNCreated;
	}

	public String getUSNCreated(){
		return uSNCreated;
	}

	public void setLogonCount(int logonCount){
		this.logonCount = logonCount;
	}

	public int getLogonCount(){
		return logonCount;
	}

	public void setCodePage(int codePage){
		this.codePage = codePage;
	}

	public int getCodePage(){
		return codePage;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setPwdLastSet(String pwdLastSet){
		this.pwdLastSet = pwdLastSet;
	}

	public String getPwdLastSet(){
		return pwdLastSet;
	}

	public void setBadPasswordTime(String badPasswordTime){
		this.badPasswordTime = badPasswordTime;
	}

	public String getBadPasswordTime(){
		return badPasswordTime;
	}

	public void setSAMAccountType(int sAMAccountType){
		this.sAMAccountType = sAMAccountType;
	}

	public int getSAMAccountType(){
		return sAMAccountType;
	}

	public void setComment(Object comment){
		this.comment = comment;
	}

	public Object getComment(){
		return comment;
	}

	public void setPostalCode(Object postalCode){
		this.postalCode = postalCode;
	}

	public Object getPostalCode(){
		return postalCode;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public void setBadPwdCount(int badPwdCount){
		this.badPwdCount = badPwdCount;
	}

	public int getBadPwdCount(){
		return badPwdCount;
	}

	public void setSt(Object st){
		this.st = st;
	}

	public Object getSt(){
		return st;
	}

	public void setCo(Object co){
		this.co = co;
	}

	public Object getCo(){
		return co;
	}

	public void setMobile(Object mobile){
		this.mobile = mobile;
	}

	public Object getMobile(){
		return mobile;
	}

	public void setLastLogoff(String lastLogoff){
		this.lastLogoff = lastLogoff;
	}

	public String getLastLogoff(){
		return lastLogoff;
	}

	/**
	 * setC and getC read and write field C, which Gson fills from key "c".
	 */
	public void setC(Object C){
		this.C = C;
	}

	public Object getC(){
		return C;
	}

	public void setL(Object L){
		this.L = L;
	}

	public Object getL(){
		return L;
	}

	/**
	 * abbreviation and defaultDeptAbbr are separate fields filled from separate keys, so setting
	 * one leaves the other unchanged.
	 */
	public void setAbbreviation(String abbreviation){
		this.abbreviation = abbreviation;
	}

	public String getAbbreviation(){
		return abbreviation;
	}

	/**
	 * Builds one string listing each key as key = 'value', in an order that differs from the field
	 * declarations. A null prints as 'null', an int 7 as '7', and a Double held in an Object field
	 * as '7.0'. Keys appear under their JSON names.
	 */
	@Override
 	public String toString(){
		return 
			"PreferredPractitionerDetails{" + 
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
			",c = '" + C + '\'' + 
			",mobile = '" + mobile + '\'' + 
			",last_logoff = '" + lastLogoff + '\'' + 
			",co = '" + co + '\'' + 
			",l = '" + L + '\'' + 
			",abbreviation = '" + abbreviation + '\'' + 
			",sAMAccountType = '" + sAMAccountType + '\'' + 
			",comment = '" + comment + '\'' + 
			",postal_code = '" + postalCode + '\'' + 
			",username = '" + username + '\'' + 
			",badPwdCount = '" + badPwdCount + '\'' + 
			"}";
		}
}
