/*
 * Gson target for a reply with a "success" flag and a "policy" array. Each array element becomes
 * one nested Policy whose fields are all Strings, bound key by key. After parsing, callers walk
 * getPolicy() and read each entry through its getters. Nothing is validated or converted: amounts,
 * dates, flags and phone numbers reach callers as raw text, and any key the reply leaves out stays
 * null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInsuranceDetailsResponse {

    /**
     * Boxed Boolean, so a missing key gives null; Boolean.TRUE.equals(getSuccess()) is the test
     * that tolerates null.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * This is null when the key is absent or sent as null, while "policy": [] gives an empty list.
     * Check for null before iterating.
     */
    @SerializedName("policy")
    @Expose
    private java.util.List<Policy> policy = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public java.util.List<Policy> getPolicy() {
        return policy;
    }

    public void setPolicy(java.util.List<Policy> policy) {
        this.policy = policy;
    }

    /**
     * Non-static inner class in which each field maps a case-sensitive underscore-style key, such
     * as "Subscriber_Zip_Code", onto a capitalized field. The annotation decides the binding, not
     * the field name, so a field can be renamed without affecting parsing, but each key string
     * must keep the reply's exact spelling.
     */
    public class Policy {

        /**
         * Each "= null" initializer in this class only restates Java's default for a reference
         * field. Gson assigns a field only when its key appears, so an omitted key leaves the
         * field null.
         */
        @SerializedName("Subscriber_Zip_Code")
        @Expose
        private String SubscriberZipCode = null;
        @SerializedName("Contact_Name")
        @Expose
        private String ContactName = null;
        /**
         * "Patient_Policy_ID", "Policy_ID", "Benefit_Plan_ID" and "Carrier_ID" are four separate
         * keys, each kept in its own field. None of them is derived from another.
         */
        @SerializedName("Patient_Policy_ID")
        @Expose
        private String PatientPolicyID = null;
        @SerializedName("Carrier_Name")
        @Expose
        private String CarrierName = null;
        /**
         * Three phone keys bind separately: "Policy_Phone" here, "Subscriber_Phone", and the bare
         * "Phone". Extensions come from "Policy_Phone_Ext" and "Phone_Ext", each in its own field.
         */
        @SerializedName("Policy_Phone")
        @Expose
        private String PolicyPhone = null;
        @SerializedName("Carrier_Coverage_Type_Code")
        @Expose
        private String CarrierCoverageTypeCode = null;
        @SerializedName("Subscriber_Certificate_Suffix")
        @Expose
        private String SubscriberCertificateSuffix = null;
        /**
         * The group number is held as text. A JSON number such as 12345 is stored as "12345" by
         * Gson's String handling, and a quoted "00123" keeps its leading zeros.
         */
        @SerializedName("Group_No")
        @Expose
        private String GroupNo = null;
        @SerializedName("Phone_Ext")
        @Expose
        private String PhoneExt = null;
        @SerializedName("Policy_Phone_Ext")
        @Expose
        private String PolicyPhoneExt = null;
        @SerializedName("Specialist_Plan_Code")
        @Expose
        private String SpecialistPlanCode = null;
        @SerializedName("Subscriber_Phone")
        @Expose
        private String SubscriberPhone = null;
        @SerializedName("Policy_Comments")
        @Expose
        private String PolicyComments = null;
        /**
         * Flags are Strings, not booleans. A JSON true is stored as the text "true" and a quoted
         * value is kept as sent, so compare with equals against the expected text instead of
         * parsing.
         */
        @SerializedName("Occupational_Medicine_Flag")
        @Expose
        private String OccupationalMedicineFlag = null;
        /**
         * The coverage-type code and description come from independent keys. Nothing in this class
         * ties a code to its description or checks that they agree.
         */
        @SerializedName("Carrier_Coverage_Type_Desc")
        @Expose
        private String CarrierCoverageTypeDesc = null;
        @SerializedName("Subscriber_State")
        @Expose
        private String SubscriberState = null;
        @SerializedName("Group_Name")
        @Expose
        private String GroupName = null;
        @SerializedName("Coverage")
        @Expose
        private String Coverage = null;
        /**
         * Money and rate values ("CoInsurance_Amount", "CoInsurance_Percent", "CoPayment_Amount",
         * "Specialist_Copay_Amount") stay as text. To compute with them, check for null and parse
         * with new BigDecimal(value): "25.00" parses to 25.00, an empty string throws
         * NumberFormatException, and null throws NullPointerException.
         */
        @SerializedName("CoInsurance_Amount")
        @Expose
        private String CoInsuranceAmount = null;
        @SerializedName("Accept_Assignment_Flag")
        @Expose
        private String AcceptAssignmentFlag = null;
        /**
         * The subscriber name and address keys ("Subscriber_First_Name", "Subscriber_Last_Name",
         * "Subscriber_Street1" and "Subscriber_Street2", "Subscriber_City", "Subscriber_State",
         * "Subscriber_Zip_Code") bind apart from the unprefixed "Street1", "City", "State",
         * "Zip_Code" and "Country_Code". A caller reading one address must use only the prefixed
         * getters or only the unprefixed ones.
         */
        @SerializedName("Subscriber_Last_Name")
        @Expose
        private String SubscriberLastName = null;
        @SerializedName("Subscriber_Street2")
        @Expose
        private String SubscriberStreet2 = null;
        @SerializedName("Source_Of_Payment")
        @Expose
        private String SourceOfPayment = null;
        @SerializedName("Insurance_Category_Abbr")
        @Expose
        private String InsuranceCategoryAbbr = null;
        /**
         * "Certificate_No" and "Subscriber_Certificate_Suffix" are stored apart. Any full
         * identifier that joins them, such as "ABC123" plus "01", must be built by the caller.
         */
        @SerializedName("Certificate_No")
        @Expose
        private String CertificateNo = null;
        @SerializedName("Subscriber_Contact_Id")
        @Expose
        private String SubscriberContactId = null;
        @SerializedName("Carrier_Abbr")
        @Expose
        private String CarrierAbbr = null;
        @SerializedName("Specialist_Copay_Amount")
        @Expose
        private String SpecialistCopayAmount = null;
        /**
         * Dates ("Expiration_Date", "Effective_Date", "Subscriber_DOB") are raw strings in
         * whatever format the reply uses. String.compareTo orders them by date only for a
         * fixed-width, year-first pattern such as yyyy-MM-dd.
         */
        @SerializedName("Expiration_Date")
        @Expose
        private String ExpirationDate = null;
        @SerializedName("State")
        @Expose
        private String State = null;
        @SerializedName("Street1")
        @Expose
        private String Street1 = null;
        @SerializedName("Subscriber_City")
        @Expose
        private String SubscriberCity = null;
        @SerializedName("Street2")
        @Expose
        private String Street2 = null;
        @SerializedName("Policy_ID")
        @Expose
        private String PolicyID = null;
        @SerializedName("Country_Code")
        @Expose
        private String CountryCode = null;
        /**
         * "Secondary_Carrier" is a single String, not a nested Policy. Text under that key is kept
         * as is, but an object there makes Gson's String handling throw.
         */
        @SerializedName("Secondary_Carrier")
        @Expose
        private String SecondaryCarrier = null;
        @SerializedName("Plan_Code")
        @Expose
        private String PlanCode = null;
        @SerializedName("Benefit_Plan_ID")
        @Expose
        private String BenefitPlanID = null;
        @SerializedName("CoInsurance_Percent")
        @Expose
        private String CoInsurancePercent = null;
        @SerializedName("Carrier_ID")
        @Expose
        private String CarrierID = null;
        @SerializedName("Subscriber_DOB")
        @Expose
        private String SubscriberDOB = null;
        @SerializedName("Insurance_Category_Desc")
        @Expose
        private String InsuranceCategoryDesc = null;
        @SerializedName("Employer_Name")
        @Expose
        private String EmployerName = null;
        @SerializedName("Effective_Date")
        @Expose
        private String EffectiveDate = null;
        @SerializedName("Phone")
        @Expose
        private String Phone = null;
        /**
         * Relationship holds whatever text the reply sends; this class enforces no set of allowed
         * values.
         */
        @SerializedName("Relationship")
        @Expose
        private String Relationship = null;
        @SerializedName("Zip_Code")
        @Expose
        private String ZipCode = null;
        @SerializedName("Subscriber_Street1")
        @Expose
        private String SubscriberStreet1 = null;
        @SerializedName("City")
        @Expose
        private String City = null;
        @SerializedName("CoPayment_Amount")
        @Expose
        private String CoPaymentAmount = null;
        @SerializedName("Subscriber_First_Name")
        @Expose
        private String SubscriberFirstName = null;

        /**
         * The accessors are plain field reads and writes with no copying, trimming or checking. A
         * setter accepts null, and the matching getter then returns null unchanged.
         */
        public String getSubscriberZipCode() {
            return SubscriberZipCode;
        }

        /**
         * The parameter starts lowercase while the field starts uppercase, so the bare assignment
         * targets the field. A parameter spelled exactly like the field would shadow it, and every
         * such line would become a self-assignment.
         */
        public void setSubscriberZipCode(String subscriberZipCode) {
            SubscriberZipCode = subscriberZipCode;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String contactName) {
            ContactName = contactName;
        }

        public String getPatientPolicyID() {
            return PatientPolicyID;
        }

        public void setPatientPolicyID(String patientPolicyID) {
            PatientPolicyID = patientPolicyID;
        }

        public String getCarrierName() {
            return CarrierName;
        }

        public void setCarrierName(String carrierName) {
            CarrierName = carrierName;
        }

        public String getPolicyPhone() {
            return PolicyPhone;
        }

        public void setPolicyPhone(String policyPhone) {
            PolicyPhone = policyPhone;
        }

        public String getCarrierCoverageTypeCode() {
            return CarrierCoverageTypeCode;
        }

        public void setCarrierCoverageTypeCode(String carrierCoverageTypeCode) {
            CarrierCoverageTypeCode = carrierCoverageTypeCode;
        }

        public String getSubscriberCertificateSuffix() {
            return SubscriberCertificateSuffix;
        }

        public void setSubscriberCertificateSuffix(String subscriberCertificateSuffix) {
            SubscriberCertificateSuffix = subscriberCertificateSuffix;
        }

        public String getGroupNo() {
            return GroupNo;
        }

        public void setGroupNo(String groupNo) {
            GroupNo = groupNo;
        }

        public String getPhoneExt() {
            return PhoneExt;
        }

        public void setPhoneExt(String phoneExt) {
            PhoneExt = phoneExt;
        }

        public String getPolicyPhoneExt() {
            return PolicyPhoneExt;
        }

        public void setPolicyPhoneExt(String policyPhoneExt) {
            PolicyPhoneExt = policyPhoneExt;
        }

        public String getSpecialistPlanCode() {
            return SpecialistPlanCode;
        }

        public void setSpecialistPlanCode(String specialistPlanCode) {
            SpecialistPlanCode = specialistPlanCode;
        }

        public String getSubscriberPhone() {
            return SubscriberPhone;
        }

        public void setSubscriberPhone(String subscriberPhone) {
            SubscriberPhone = subscriberPhone;
        }

        public String getPolicyComments() {
            return PolicyComments;
        }

        public void setPolicyComments(String policyComments) {
            PolicyComments = policyComments;
        }

        public String getOccupationalMedicineFlag() {
            return OccupationalMedicineFlag;
        }

        public void setOccupationalMedicineFlag(String occupationalMedicineFlag) {
            OccupationalMedicineFlag = occupationalMedicineFlag;
        }

        public String getCarrierCoverageTypeDesc() {
            return CarrierCoverageTypeDesc;
        }

        public void setCarrierCoverageTypeDesc(String carrierCoverageTypeDesc) {
            CarrierCoverageTypeDesc = carrierCoverageTypeDesc;
        }

        public String getSubscriberState() {
            return SubscriberState;
        }

        public void setSubscriberState(String subscriberState) {
            SubscriberState = subscriberState;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getCoverage() {
            return Coverage;
        }

        public void setCoverage(String coverage) {
            Coverage = coverage;
        }

        public String getCoInsuranceAmount() {
            return CoInsuranceAmount;
        }

        public void setCoInsuranceAmount(String coInsuranceAmount) {
            CoInsuranceAmount = coInsuranceAmount;
        }

        public String getAcceptAssignmentFlag() {
            return AcceptAssignmentFlag;
        }

        public void setAcceptAssignmentFlag(String acceptAssignmentFlag) {
            AcceptAssignmentFlag = acceptAssignmentFlag;
        }

        public String getSubscriberLastName() {
            return SubscriberLastName;
        }

        public void setSubscriberLastName(String subscriberLastName) {
            SubscriberLastName = subscriberLastName;
        }

        public String getSubscriberStreet2() {
            return SubscriberStreet2;
        }

        public void setSubscriberStreet2(String subscriberStreet2) {
            SubscriberStreet2 = subscriberStreet2;
        }

        public String getSourceOfPayment() {
            return SourceOfPayment;
        }

        public void setSourceOfPayment(String sourceOfPayment) {
            SourceOfPayment = sourceOfPayment;
        }

        public String getInsuranceCategoryAbbr() {
            return InsuranceCategoryAbbr;
        }

        public void setInsuranceCategoryAbbr(String insuranceCategoryAbbr) {
            InsuranceCategoryAbbr = insuranceCategoryAbbr;
        }

        public String getCertificateNo() {
            return CertificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            CertificateNo = certificateNo;
        }

        public String getSubscriberContactId() {
            return SubscriberContactId;
        }

        public void setSubscriberContactId(String subscriberContactId) {
            SubscriberContactId = subscriberContactId;
        }

        public String getCarrierAbbr() {
            return CarrierAbbr;
        }

        public void setCarrierAbbr(String carrierAbbr) {
            CarrierAbbr = carrierAbbr;
        }

        public String getSpecialistCopayAmount() {
            return SpecialistCopayAmount;
        }

        public void setSpecialistCopayAmount(String specialistCopayAmount) {
            SpecialistCopayAmount = specialistCopayAmount;
        }

        public String getExpirationDate() {
            return ExpirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            ExpirationDate = expirationDate;
        }

        /**
         * Returns the unprefixed "State" value; the subscriber's state comes from
         * getSubscriberState().
         */
        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getStreet1() {
            return Street1;
        }

        public void setStreet1(String street1) {
            Street1 = street1;
        }

        public String getSubscriberCity() {
            return SubscriberCity;
        }

        public void setSubscriberCity(String subscriberCity) {
            SubscriberCity = subscriberCity;
        }

        public String getStreet2() {
            return Street2;
        }

        public void setStreet2(String street2) {
            Street2 = street2;
        }

        /**
         * Returns "Policy_ID"; getPatientPolicyID() reads the separate key "Patient_Policy_ID".
         */
        public String getPolicyID() {
            return PolicyID;
        }

        public void setPolicyID(String policyID) {
            PolicyID = policyID;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public void setCountryCode(String countryCode) {
            CountryCode = countryCode;
        }

        public String getSecondaryCarrier() {
            return SecondaryCarrier;
        }

        public void setSecondaryCarrier(String secondaryCarrier) {
            SecondaryCarrier = secondaryCarrier;
        }

        public String getPlanCode() {
            return PlanCode;
        }

        public void setPlanCode(String planCode) {
            PlanCode = planCode;
        }

        public String getBenefitPlanID() {
            return BenefitPlanID;
        }

        public void setBenefitPlanID(String benefitPlanID) {
            BenefitPlanID = benefitPlanID;
        }

        /**
         * Returns the raw "CoInsurance_Percent" text. This class does not settle whether it is a
         * fraction or a whole-number percent, so check the reply before dividing by 100.
         */
        public String getCoInsurancePercent() {
            return CoInsurancePercent;
        }

        public void setCoInsurancePercent(String coInsurancePercent) {
            CoInsurancePercent = coInsurancePercent;
        }

        public String getCarrierID() {
            return CarrierID;
        }

        public void setCarrierID(String carrierID) {
            CarrierID = carrierID;
        }

        public String getSubscriberDOB() {
            return SubscriberDOB;
        }

        public void setSubscriberDOB(String subscriberDOB) {
            SubscriberDOB = subscriberDOB;
        }

        public String getInsuranceCategoryDesc() {
            return InsuranceCategoryDesc;
        }

        public void setInsuranceCategoryDesc(String insuranceCategoryDesc) {
            InsuranceCategoryDesc = insuranceCategoryDesc;
        }

        public String getEmployerName() {
            return EmployerName;
        }

        public void setEmployerName(String employerName) {
            EmployerName = employerName;
        }

        public String getEffectiveDate() {
            return EffectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            EffectiveDate = effectiveDate;
        }

        /**
         * Reads the bare "Phone" key, which is distinct from getPolicyPhone() and
         * getSubscriberPhone().
         */
        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getRelationship() {
            return Relationship;
        }

        public void setRelationship(String relationship) {
            Relationship = relationship;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String zipCode) {
            ZipCode = zipCode;
        }

        public String getSubscriberStreet1() {
            return SubscriberStreet1;
        }

        public void setSubscriberStreet1(String subscriberStreet1) {
            SubscriberStreet1 = subscriberStreet1;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCoPaymentAmount() {
            return CoPaymentAmount;
        }

        public void setCoPaymentAmount(String coPaymentAmount) {
            CoPaymentAmount = coPaymentAmount;
        }

        /**
         * Policy declares no constructor and is non-static, so code outside Gson that wants an
         * instance needs an enclosing response object, as in response.new Policy().
         */
        public String getSubscriberFirstName() {
            return SubscriberFirstName;
        }

        public void setSubscriberFirstName(String subscriberFirstName) {
            SubscriberFirstName = subscriberFirstName;
        }


    }
}
