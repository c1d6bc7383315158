/*
 * Maps one diagnosis entry from JSON through Gson, with its name, links, specialty, weighting,
 * red-flag marker and codes in three coding systems. Every field except gender and redFlag is a
 * String, so an absent key reads back as null.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class Diagnosis {

    @SerializedName("diagnosis_id")
    private String diagnosisId;
    public String getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    @SerializedName("diagnosis_name")
    private String diagnosisName;
    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    /**
     * The three URL fields hold knowledge-window, sub-diagnoses and why-diagnosis links exactly as
     * given; nothing here checks them or builds them.
     */
    @SerializedName("knowledge_window_url")
    private String knowledgeWindowUrl;
    public String getKnowledgeWindowUrl() {
        return knowledgeWindowUrl;
    }

    public void setKnowledgeWindowUrl(String knowledgeWindowUrl) {
        this.knowledgeWindowUrl = knowledgeWindowUrl;
    }

    /**
     * Typed Object, so Gson accepts any JSON shape here and yields a String, Double, Boolean, list
     * or map depending on the value; callers must check the type before they cast.
     */
    @SerializedName("gender")
    private Object gender;
    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    @SerializedName("specialty")
    private String specialty;
    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    @SerializedName("sub_diagnoses_url")
    private String subDiagnosesUrl;

    public String getSubDiagnosesUrl() {
        return subDiagnosesUrl;
    }

    public void setSubDiagnosesUrl(String subDiagnosesUrl) {
        this.subDiagnosesUrl = subDiagnosesUrl;
    }

    /**
     * A primitive boolean, so a missing "red_flag" key reads as false, unlike the String red flag
     * on ResponsibleSubDiagnosis, which is null when absent.
     */
    @SerializedName("red_flag")
    private boolean redFlag;

    public boolean getRedFlag() {
        return redFlag;
    }

    public void setRedFlag(boolean redFlag) {
        this.redFlag = redFlag;
    }

    @SerializedName("why_diagnosis_url")
    private String whyDiagnosisUrl;

    public String getWhyDiagnosisUrl() {
        return whyDiagnosisUrl;
    }

    public void setWhyDiagnosisUrl(String whyDiagnosisUrl) {
        this.whyDiagnosisUrl = whyDiagnosisUrl;
    }

    /**
     * Kept as text, so convert it before comparing numerically, because string order puts "10"
     * before "9".
     */
    @SerializedName("weightage")
    private String weightage;

    public String getWeightage() {
        return weightage;
    }

    public void setWeightage(String weightage) {
        this.weightage = weightage;
    }

    /**
     * Codes are strings so that letters, dots and leading zeros survive exactly, as ICD-10 codes
     * contain letters.
     */
    @SerializedName("snomed_diagnosis_id")
    private String snomedDiagnosisId;

    public String getSnomedDiagnosisId() {
        return snomedDiagnosisId;
    }

    public void setSnomedDiagnosisId(String snomedDiagnosisId) {
        this.snomedDiagnosisId = snomedDiagnosisId;
    }

    @SerializedName("icd9_diagnosis_id")
    private String icd9DiagnosisId;

    public String getIcd9DiagnosisId() {
        return icd9DiagnosisId;
    }

    public void setIcd9DiagnosisId(String icd9DiagnosisId) {
        this.icd9DiagnosisId = icd9DiagnosisId;
    }

    @SerializedName("icd10_diagnosis_id")
    private String icd10DiagnosisId;

    public String getIcd10DiagnosisId() {
        return icd10DiagnosisId;
    }

    public void setIcd10DiagnosisId(String icd10DiagnosisId) {
        this.icd10DiagnosisId = icd10DiagnosisId;
    }

}
