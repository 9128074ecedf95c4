package com.bravirex.Bean;

/**
 * One recognised plate in the history: the car number, its saved photo, when and where it was
 * read, the upload state and the user's note. id is null until the record is stored.
 */
public class HistoryBean {
    private Long id;
    private String carNum;
    private String imgPath;
    private String time;
    private String location;
    private String hasUpload;
    private String detail;
    private String longitude;
    private String latitude;

    public HistoryBean(Long id, String carNum, String imgPath, String time, String location, String hasUpload, String detail, String longitude, String latitude) {
        this.id = id;
        this.carNum = carNum;
        this.imgPath = imgPath;
        this.time = time;
        this.location = location;
        this.hasUpload = hasUpload;
        this.detail = detail;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Long getId() {
        return id;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }

    public String getHasUpload() {
        return hasUpload;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
