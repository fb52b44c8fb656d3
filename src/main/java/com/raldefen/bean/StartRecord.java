/*
 * Carries one start-up report. The session, device, user and system number are passed to
 * RecordBase, and this class adds start time, version, source, location, IP, operating system and
 * its version, resolution, device language, brand, model, network type and network provider. Every
 * value is a String set through the constructor or a setter. toString joins all seventeen values
 * into quoted name-value text, with the four inherited ones first.
 */
package com.raldefen.bean;

public class StartRecord extends RecordBase {
	
	/**
	 * Each field holds the text exactly as given; nothing here parses StartTime or checks any
	 * other value.
	 */
	private String StartTime;
	private String Version;
	private String SourceId;
	private String Location;
	private String Ip;
	private String Os;
	private String OsVer;
	private String Resolution;
	private String DeviceLanguage;
	private String DeviceBrand;
	private String ModelNumber;
	private String NetworkType;
	private String NetworkProvider;
	
	
	
	
	/**
	 * The first four arguments go to the RecordBase constructor, and the remaining thirteen are
	 * stored in the same order as the field declarations. Because all of them are String, a
	 * swapped pair still compiles and only shows up as mislabeled values in toString.
	 */
	public StartRecord(String clientSessionId, String deviceId,
			String userName, String sysNo,String StartTime,String Version,
			String SourceId,
			String Location,
			String Ip,
			String Os,
			String OsVer,
			String Resolution,
			String DeviceLanguage,
			String DeviceBrand,
			String ModelNumber,
			String NetworkType,
			String NetworkProvider) {
		// The superclass constructor call has to come first, before any field of this class is
		// assigned.
		super(clientSessionId, deviceId, userName, sysNo);
		this.StartTime=StartTime;
		this.Version=Version;
		this.SourceId=SourceId;
		this. Location=Location;
		this.Ip=Ip;
		this.Os=Os;
		this.OsVer=OsVer;
		this.Resolution=Resolution;
		this.DeviceLanguage=DeviceLanguage;
		this.DeviceBrand=DeviceBrand;
		this.ModelNumber=ModelNumber;
		this.NetworkType=NetworkType;
		this.NetworkProvider=NetworkProvider;
	}

	public String getDeviceBrand() {
		return DeviceBrand;
	}

	public String getDeviceLanguage() {
		return DeviceLanguage;
	}

	public String getIp() {
		return Ip;
	}

	public String getLocation() {
		return Location;
	}

	public String getModelNumber() {
		return ModelNumber;
	}

	public String getNetworkProvider() {
		return NetworkProvider;
	}

	public String getNetworkType() {
		return NetworkType;
	}

	public String getOs() {
		return Os;
	}

	public String getOsVer() {
		return OsVer;
	}

	public String getResolution() {
		return Resolution;
	}

	public String getSourceId() {
		return SourceId;
	}

	public String getStartTime() {
		return StartTime;
	}

	public String getVersion() {
		return Version;
	}

	public void setDeviceBrand(String deviceBrand) {
		DeviceBrand = deviceBrand;
	}

	public void setDeviceLanguage(String deviceLanguage) {
		DeviceLanguage = deviceLanguage;
	}

	public void setIp(String ip) {
		Ip = ip;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public void setModelNumber(String modelNumber) {
		ModelNumber = modelNumber;
	}

	public void setNetworkProvider(String networkProvider) {
		NetworkProvider = networkProvider;
	}

	public void setNetworkType(String networkType) {
		NetworkType = networkType;
	}

	public void setOs(String os) {
		Os = os;
	}

	public void setOsVer(String osVer) {
		OsVer = osVer;
	}

	public void setResolution(String resolution) {
		Resolution = resolution;
	}

	public void setSourceId(String sourceId) {
		SourceId = sourceId;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setVersion(String version) {
		Version = version;
	}

	@Override
	public String toString() {
		// Builds comma-separated name-value pairs in JSON style but without outer braces, with
		// each value wrapped in double quotes. For example, StartTime "t1" followed by Version "2"
		// gives ,"StartTime":"t1","Version":"2". A null field is written as the word null between
		// the quotes, because string concatenation turns null into that text.
		return "\"ClientSessionId\":\"" + ClientSessionId + "\",\"DeviceId\":\"" + DeviceId + "\",\"UserName\":\"" + UserName + "\",\"SysNo\":\"" + SysNo
				+ "\",\"StartTime\":\"" + StartTime + "\",\"Version\":\"" + Version + "\",\"SourceId\":\"" + SourceId
				+ "\",\"Location\":\"" + Location + "\",\"Ip\":\"" + Ip + "\",\"Os\":\"" + Os + "\",\"OsVer\":\"" + OsVer
				+ "\",\"Resolution\":\"" + Resolution + "\",\"DeviceLanguage\":\"" + DeviceLanguage + "\",\"DeviceBrand\":\""
				+ DeviceBrand + "\",\"ModelNumber\":\"" + ModelNumber + "\",\"NetworkType\":\"" + NetworkType
				+ "\",\"NetworkProvider\":\"" + NetworkProvider + "\"";
	}

	
	
}
