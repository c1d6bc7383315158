/*
 * Describes one sub-diagnosis entry, which SubDiagnosisDeserializer builds through Gson whether
 * the JSON holds an array of these or a single object. It mirrors part of Diagnosis but uses its
 * own keys, such as "name" and "knowledge_url".
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class ResponsibleSubDiagnosis {

    @SerializedName("diagnosis_id")
    private String diagnosisId;

    public String getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("knowledge_url")
    private String knowledgeUrl;

    public String getKnowledgeUrl() {
        return knowledgeUrl;
    }

    public void setKnowledgeUrl(String knowledgeUrl) {
        this.knowledgeUrl = knowledgeUrl;
    }

    /**
     * Here red_flag is a String and not a boolean as in Diagnosis, so test it with
     * "true".equals(getRedFlag()), which also copes with null.
     */
    @SerializedName("red_flag")
    private String redFlag;

    public String getRedFlag() {
        return redFlag;
    }

    public void setRedFlag(String redFlag) {
        this.redFlag = redFlag;
    }

    /**
     * Codes stay strings so that ICD-10 codes, which include letters, keep their exact form.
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

    @SerializedName("icd10_diagnosis_di")
    private String icd10DiagnosisId;

    public String getIcd10DiagnosisId() {
        return icd10DiagnosisId;
    }

    public void setIcd10DiagnosisId(String icd10DiagnosisId) {
        this.icd10DiagnosisId = icd10DiagnosisId;
    }
}
