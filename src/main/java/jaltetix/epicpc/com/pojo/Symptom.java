/*
 * Holds one complaint with its symptom, subcategory names and ids, onset, duration, course,
 * severity, notes and category, all filled through setters. It implements Serializable so the
 * whole object can be written out. That requires every field to be serializable too; String and
 * ArrayList<Integer> are, so a new field of another type must be as well.
 */
package jaltetix.epicpc.com.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One complaint as the complaint screens build it and hand it on in a Bundle.
 */
public class Symptom implements Serializable {

    /**
     * The complaint and symptom ids are kept as text, while subcategory ids are Integers.
     */
    private String complaintId;
    private String symptomId;
    private String symptomItem;
    private String subcategoryItem;
    /**
     * The declared type ArrayList is Serializable, which the List interface is not, so any value
     * assigned here can be written out with the object.
     */
    private ArrayList<Integer> subCategoryId;
    private String onSetItem;
    private String duration;
    private String course;
    private String severity;
    private String notes;
    private String category;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(String symptomId) {
        this.symptomId = symptomId;
    }

    public String getSymptomItem() {
        return symptomItem;
    }

    public void setSymptomItem(String symptomItem) {
        this.symptomItem = symptomItem;
    }

    public String getSubcategoryItem() {
        return subcategoryItem;
    }

    public void setSubcategoryItem(String subcategoryItem) {
        this.subcategoryItem = subcategoryItem;
    }

    public ArrayList<Integer> getSubCategoryId() {
        return subCategoryId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setSubCategoryId(ArrayList<Integer> subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getOnSetItem() {
        return onSetItem;
    }

    public void setOnSetItem(String onSetItem) {
        this.onSetItem = onSetItem;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
