/*
 * Mutable holder for one meeting's data: names, organisers, location, status flags, images,
 * description, agenda and start and end times. Each field has one getter and setter that store and
 * return it unchanged; no method converts, validates or keeps two fields in step.
 */
package com.bribevan.qiaob.entity;

/**
 * 会议
 */
public class MeetingEntity {
    private String aliasName;

    private String hotLine;

    private String sponsor;

    private String coOrganizer;

    private String organizer;

    private String country;

    private String city;

    private String address;

    /**
     * Coordinates are strings here; turning them into numbers is left to callers, and a parse such
     * as Double.parseDouble throws on null or non-numeric text.
     */
    private String latitude;

    private String longitude;

    /**
     * Status and count values are stored as text, so comparisons are string comparisons and any
     * numeric use needs a parse first.
     */
    private String meetingStatus;

    private String expectedNum;

    /**
     * This field, isMeetingManager, isYaoYue and canApply are strings rather than booleans despite
     * their is and can prefixes, so a never-set value is null rather than false.
     */
    private String isShowMyConference;

    private String isMeetingManager;

    private String image;

    private String coverImgOne;

    private String coverImgTwo;

    /**
     * Boxed Integer, so it can be null; unboxing a null result of getShowlocation into an int
     * throws NullPointerException. The same holds for arrayorder and the two Long time fields.
     */
    private Integer showlocation;

    private String hostOrganizer;

    private String desp;

    private String enrollStatus;

    private String applyStatus;

    private String isYaoYue;

    private String opinion;

    private String siteId;

    private Integer arrayorder;

    private String remark;

    /**
     * The start time exists twice, as startTime text and startTimeDate as a Long; they are set by
     * separate setters and nothing here derives one from the other, so a caller that changes one
     * must update the other itself.
     */
    private String startTime;
    private Long startTimeDate;

    /**
     * End time follows the same split as the start: endTime text and endTimeDate as a Long, each
     * independent.
     */
    private String endTime;
    private Long endTimeDate;

    private String agenda;

    private String conferenceName;

    private String addTime;

    private String canApply;

    private String logoImg;

    /**
     * Returns null until setStartTimeDate is called, so compare or sort with a null check before
     * unboxing.
     */
    public Long getStartTimeDate() {
        return startTimeDate;
    }

    public void setStartTimeDate(Long startTimeDate) {
        this.startTimeDate = startTimeDate;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getExpectedNum() {
        return expectedNum;
    }

    public void setExpectedNum(String expectedNum) {
        this.expectedNum = expectedNum;
    }

    public String getCoverImgOne() {
        return coverImgOne;
    }

    public void setCoverImgOne(String coverImgOne) {
        this.coverImgOne = coverImgOne;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The boxed value stays null if it was never set; sorting by it needs a null check or a
     * comparator that places nulls.
     */
    public Integer getArrayorder() {
        return arrayorder;
    }

    public void setArrayorder(Integer arrayorder) {
        this.arrayorder = arrayorder;
    }

    public String getIsShowMyConference() {
        return isShowMyConference;
    }

    public void setIsShowMyConference(String isShowMyConference) {
        this.isShowMyConference = isShowMyConference;
    }

    /**
     * Returns null until set; a start and end pair can only be compared numerically when both Long
     * values are non-null.
     */
    public Long getEndTimeDate() {
        return endTimeDate;
    }

    public void setEndTimeDate(Long endTimeDate) {
        this.endTimeDate = endTimeDate;
    }

    public String getCoverImgTwo() {
        return coverImgTwo;
    }

    public void setCoverImgTwo(String coverImgTwo) {
        this.coverImgTwo = coverImgTwo;
    }

    public String getIsMeetingManager() {
        return isMeetingManager;
    }

    public void setIsMeetingManager(String isMeetingManager) {
        this.isMeetingManager = isMeetingManager;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsYaoYue() {
        return isYaoYue;
    }

    public void setIsYaoYue(String isYaoYue) {
        this.isYaoYue = isYaoYue;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getShowlocation() {
        return showlocation;
    }

    public void setShowlocation(Integer showlocation) {
        this.showlocation = showlocation;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConferenceName() {
        return conferenceName;
    }

    public void setConferenceName(String conferenceName) {
        this.conferenceName = conferenceName;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getCanApply() {
        return canApply;
    }

    public void setCanApply(String canApply) {
        this.canApply = canApply;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getCoOrganizer() {
        return coOrganizer;
    }

    public void setCoOrganizer(String coOrganizer) {
        this.coOrganizer = coOrganizer;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getEnrollStatus() {
        return enrollStatus;
    }

    public void setEnrollStatus(String enrollStatus) {
        this.enrollStatus = enrollStatus;
    }

    public String getHostOrganizer() {
        return hostOrganizer;
    }

    public void setHostOrganizer(String hostOrganizer) {
        this.hostOrganizer = hostOrganizer;
    }

    /**
     * siteId is a String here, while MeetingNoticeBean keeps siteId as an Integer, so matching the
     * two needs a conversion on one side.
     */
    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Returns only the text form; the numeric end time comes from getEndTimeDate.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * applyStatus and enrollStatus are separate fields with separate setters; updating one never
     * changes the other.
     */
    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
