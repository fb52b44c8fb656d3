/*
 * Holds one student-record result: identity and school details as text, four yes/no flags and
 * several int status values. Fields are filled only through the setters and read through the
 * getters. Nothing is checked or derived, so an absent key leaves null, false or 0.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * Student-record result (user_schoolrollinformation, user_schoolrollauthenticate,
 * user_getfqbpersonalinfo).
 */
public class SchoolInfo implements Serializable {
    /**
     * RealName and IdentityCard hold personal identity data as plain strings, kept in memory and
     * in anything this Serializable object is written into.
     */
    private String RealName;
    private String IdentityCard;
    private String School;
    private String Specialty;
    private String Education;
    /**
     * EntranceDate and GraduateDate are Strings, so no date parsing happens here and their format
     * is whatever the reply carried.
     */
    private String EntranceDate;
    private String GraduateDate;
    /**
     * ErrorNo is an int that stays 0 when the reply omits it.
     */
    private int ErrorNo;
    /**
     * Graduation and SoonGraduation are separate flags. Both can be false at once, and this class
     * does not keep them exclusive.
     */
    private boolean Graduation;
    private boolean SoonGraduation;
    private boolean Verification;
    private boolean IdCardMatch;
    private String Address;
    private String EduClass;
    /**
     * SesameCredit, SesameGrantStatus and UserComRecStatus are ints kept as sent; a missing value
     * reads as 0.
     */
    private int SesameCredit;
    private int SesameGrantStatus;
    private int UserComRecStatus;

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getIdentityCard() {
        return IdentityCard;
    }

    public void setIdentityCard(String identityCard) {
        IdentityCard = identityCard;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String school) {
        School = school;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String specialty) {
        Specialty = specialty;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getEntranceDate() {
        return EntranceDate;
    }

    public void setEntranceDate(String entranceDate) {
        EntranceDate = entranceDate;
    }

    public String getGraduateDate() {
        return GraduateDate;
    }

    public void setGraduateDate(String graduateDate) {
        GraduateDate = graduateDate;
    }

    public int getErrorNo() {
        return ErrorNo;
    }

    public void setErrorNo(int errorNo) {
        ErrorNo = errorNo;
    }

    public boolean isGraduation() {
        return Graduation;
    }

    public void setGraduation(boolean graduation) {
        Graduation = graduation;
    }

    public boolean isSoonGraduation() {
        return SoonGraduation;
    }

    public void setSoonGraduation(boolean soonGraduation) {
        SoonGraduation = soonGraduation;
    }

    public boolean isVerification() {
        return Verification;
    }

    public void setVerification(boolean verification) {
        Verification = verification;
    }

    public boolean isIdCardMatch() {
        return IdCardMatch;
    }

    /**
     * This setter is named setIsIdCardMatch while its getter is isIdCardMatch, so code that sets
     * this flag must use the Is-prefixed name.
     */
    public void setIsIdCardMatch(boolean idCardMatch) {
        IdCardMatch = idCardMatch;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getEduClass() {
        return EduClass;
    }

    public void setEduClass(String eduClass) {
        EduClass = eduClass;
    }

    public int getSesameCredit() {
        return SesameCredit;
    }

    public void setSesameCredit(int sesameCredit) {
        SesameCredit = sesameCredit;
    }

    public int getSesameGrantStatus() {
        return SesameGrantStatus;
    }

    public void setSesameGrantStatus(int sesameGrantStatus) {
        SesameGrantStatus = sesameGrantStatus;
    }

    public int getUserComRecStatus() {
        return UserComRecStatus;
    }

    public void setUserComRecStatus(int userComRecStatus) {
        UserComRecStatus = userComRecStatus;
    }
}
