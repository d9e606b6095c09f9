/*
 * Holds configuration values read from JSON by Gson. Each field is bound to one exact,
 * case-sensitive JSON key through @SerializedName, and each getter and setter only returns or
 * replaces that field, with no checks or conversion. Gson sets the fields directly without calling
 * the setters. A key missing from the JSON leaves its String field null and the int field 0. The
 * @Expose marks matter only when the Gson instance is built to exclude unannotated fields; every
 * field here carries one, so all of them are read and written under either configuration.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigData {

    @SerializedName("S3BucketURL")
    @Expose
    private String s3BucketURL;
    /**
     * The only numeric field in this class, so the JSON value must be a number or a string Gson
     * can read as one, otherwise parsing of the whole object fails. An absent key leaves 0, which
     * callers cannot tell apart from a 0 that was actually sent.
     */
    @SerializedName("S3BucketRegionIOS")
    @Expose
    private int s3BucketRegionIOS;
    @SerializedName("S3PoolID")
    @Expose
    private String s3PoolID;
    @SerializedName("S3PoolRegion")
    @Expose
    private String s3PoolRegion;
    /**
     * Unlike S3BucketRegionIOS, this region arrives as text, so the two region fields are read
     * from different JSON types and are never converted into each other here.
     */
    @SerializedName("S3BucketRegion")
    @Expose
    private String s3BucketRegion;
    @SerializedName("S3AccessKey")
    @Expose
    private String s3AccessKey;
    @SerializedName("S3SecretKey")
    @Expose
    private String s3SecretKey;
    @SerializedName("S3StudentBucket")
    @Expose
    private String s3StudentBucket;
    @SerializedName("S3StudentBucketCompress")
    @Expose
    private String s3StudentBucketCompress;
    @SerializedName("S3ParentAttachmentBucket")
    @Expose
    private String s3ParentAttachmentBucket;
    @SerializedName("S3AttachmentSpecialRequestBucket")
    @Expose
    private String s3AttachmentSpecialRequestBucket;
    /**
     * Held as a String, so a caller that needs a number must parse it itself and must handle null
     * when the key is absent.
     */
    @SerializedName("MediumPriorityParentAppAttempt")
    @Expose
    private String mediumPriorityParentAppAttempt;
    /**
     * Also a String rather than a number; the getter returns the raw text unchanged, and any
     * numeric use depends on the caller parsing it.
     */
    @SerializedName("GPSAutoRefreshInterval")
    @Expose
    private String gPSAutoRefreshInterval;

    /**
     * @return The s3BucketURL
     */
    public String getS3BucketURL() {
        return s3BucketURL;
    }

    /**
     * @param s3BucketURL The S3BucketURL
     */
    public void setS3BucketURL(String s3BucketURL) {
        this.s3BucketURL = s3BucketURL;
    }

    /**
     * @return The s3BucketRegionIOS
     */
    public int getS3BucketRegionIOS() {
        return s3BucketRegionIOS;
    }

    /**
     * @param s3BucketRegionIOS The S3BucketRegionIOS
     */
    public void setS3BucketRegionIOS(int s3BucketRegionIOS) {
        this.s3BucketRegionIOS = s3BucketRegionIOS;
    }

    /**
     * @return The s3PoolID
     */
    public String getS3PoolID() {
        return s3PoolID;
    }

    /**
     * @param s3PoolID The S3PoolID
     */
    public void setS3PoolID(String s3PoolID) {
        this.s3PoolID = s3PoolID;
    }

    /**
     * @return The s3PoolRegion
     */
    public String getS3PoolRegion() {
        return s3PoolRegion;
    }

    /**
     * @param s3PoolRegion The S3PoolRegion
     */
    public void setS3PoolRegion(String s3PoolRegion) {
        this.s3PoolRegion = s3PoolRegion;
    }

    /**
     * @return The s3BucketRegion
     */
    public String getS3BucketRegion() {
        return s3BucketRegion;
    }

    /**
     * @param s3BucketRegion The S3BucketRegion
     */
    public void setS3BucketRegion(String s3BucketRegion) {
        this.s3BucketRegion = s3BucketRegion;
    }

    /**
     * @return The s3AccessKey
     */
    public String getS3AccessKey() {
        return s3AccessKey;
    }

    /**
     * @param s3AccessKey The S3AccessKey
     */
    public void setS3AccessKey(String s3AccessKey) {
        this.s3AccessKey = s3AccessKey;
    }

    /**
     * @return The s3SecretKey
     */
    public String getS3SecretKey() {
        return s3SecretKey;
    }

    /**
     * @param s3SecretKey The S3SecretKey
     */
    public void setS3SecretKey(String s3SecretKey) {
        this.s3SecretKey = s3SecretKey;
    }


    public String getS3StudentBucket() {
        return s3StudentBucket;
    }

    public void setS3StudentBucket(String s3StudentBucket) {
        this.s3StudentBucket = s3StudentBucket;
    }

    public String getS3StudentBucketCompress() {
        return s3StudentBucketCompress;
    }

    public void setS3StudentBucketCompress(String s3StudentBucketCompress) {
        this.s3StudentBucketCompress = s3StudentBucketCompress;
    }

    public String getS3ParentAttachmentBucket() {
        return s3ParentAttachmentBucket;
    }

    public void setS3ParentAttachmentBucket(String s3ParentAttachmentBucket) {
        this.s3ParentAttachmentBucket = s3ParentAttachmentBucket;
    }

    public String getS3AttachmentSpecialRequestBucket() {
        return s3AttachmentSpecialRequestBucket;
    }

    public void setS3AttachmentSpecialRequestBucket(String s3AttachmentSpecialRequestBucket) {
        this.s3AttachmentSpecialRequestBucket = s3AttachmentSpecialRequestBucket;
    }

    public String getMediumPriorityParentAppAttempt() {
        return mediumPriorityParentAppAttempt;
    }

    public void setMediumPriorityParentAppAttempt(String mediumPriorityParentAppAttempt) {
        this.mediumPriorityParentAppAttempt = mediumPriorityParentAppAttempt;
    }

    /**
     * The lower-case g after get follows the field name gPSAutoRefreshInterval. Gson binds through
     * fields, not accessors, so renaming these methods would not change which JSON key fills the
     * field.
     */
    public String getgPSAutoRefreshInterval() {
        return gPSAutoRefreshInterval;
    }

    public void setgPSAutoRefreshInterval(String gPSAutoRefreshInterval) {
        this.gPSAutoRefreshInterval = gPSAutoRefreshInterval;
    }


}
