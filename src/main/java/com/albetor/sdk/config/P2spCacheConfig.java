/*
 * Holds tuning values for a P2SP cache: cache path, local port, tracker and NAT traversal
 * endpoints, block and file sizes, pending limits, m3u8 buffer thresholds and two regex patterns.
 * Every field starts from a built-in default, and readJson overwrites only the keys present in the
 * object it is given. toJson writes all fields back under the same keys and Base64-encodes the two
 * patterns.
 */
package com.albetor.sdk.config;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * P2sp配置
 */
public final class P2spCacheConfig extends JsonConfig {

	//缓存目录
	private String cachePath = "/p2sp_cache";
	//本地服务器端口
	private int localPort = 25500;
	//跟踪器ip地址
	private String trackerHost = System.getProperty("albetor.tracker", "127.0.0.1");
	//跟踪器端口
	private int trackerPort = 51230;
	//nat punch server地址
	private String natTraversalHost = System.getProperty("albetor.nat", "127.0.0.1");
	//nat punch server端口
	private int natTraversalPort = 2324;
	//p2p传输的数据块大小
	private int blockSize = 256;
	// 文件最小大小
	private int minFileSize = 3072;
	// 缓存空间占用上限
	private int maxStorageUse = 100;
	// HTTP一次性获取的切片数量
	private int numHttpOneShotBlock = 2;
	// 最大P2P待下载的block数量
	private int maxP2pPendingBlock = 5;
	// m3u8空闲超时
	private int m3u8IdleTimeout = 3600;
	//m3u8最大并发下载的ts数量
	private int m3u8MaxPendingTs = 5;
	//播放器最大缓冲时间
	private int m3u8MaxBufferTime = 180;
	//播放器缓冲时间触发开启P2P
	private int bufferTimeTriggerP2pOn = 40;
	//播放器缓冲时间触发关闭P2P
	private int bufferTimeTriggerP2pOff = 20;
	//m3u8是否加速
	private boolean m3u8Enable = false;
	/**
	 * Both patterns start as empty strings and readJson only assigns non-null results, so they are
	 * never null and toJson can call getBytes on them directly.
	 */
	private String urlRegex = "";
	private String filenameRegex = "";

	public final String getCachePath() {
		return cachePath;
	}

	public final int getLocalPort() {
		return localPort;
	}

	public final String getTrackerHost() {
		return trackerHost;
	}

	public final int getTrackerPort() {
		return trackerPort;
	}

	public final String getNatTraversalHost() {
		return natTraversalHost;
	}

	public final int getNatTraversalPort() {
		return natTraversalPort;
	}

	public final int getBlockSize() {
		return blockSize;
	}

	public final int getMinFileSize() {
		return minFileSize;
	}

	public final int getMaxStorageUse() {
		return maxStorageUse;
	}

	public final int getNumHttpOneShotBlock() {
		return numHttpOneShotBlock;
	}

	public final int getMaxP2pPendingBlock() {
		return maxP2pPendingBlock;
	}

	public final int getM3u8IdleTimeout() {
		return m3u8IdleTimeout;
	}

	public final int getM3u8MaxPendingTs() {
		return m3u8MaxPendingTs;
	}

	public final int getM3u8MaxBufferTime() {
		return m3u8MaxBufferTime;
	}

	public final int getBufferTimeTriggerP2pOn() {
		return bufferTimeTriggerP2pOn;
	}

	public final int getBufferTimeTriggerP2pOff() {
		return bufferTimeTriggerP2pOff;
	}

	public final boolean isM3u8Enable() {
		return m3u8Enable;
	}

	public final String getUrlRegex() {
		return urlRegex;
	}

	public final String getFilenameRegex() {
		return filenameRegex;
	}

	@Override
	public final boolean readJson(JSONObject obj) {
		// Each key is optional and a missing key keeps the current value, so a partial object such
		// as {"localPort": 26000} changes only localPort.
		cachePath = obj.optString("cachePath", cachePath);
		localPort = obj.optInt("localPort", localPort);
		trackerHost = obj.optString("trackerHost", trackerHost);
		trackerPort = obj.optInt("trackerPort", trackerPort);
		natTraversalHost = obj.optString("natTraversalHost", natTraversalHost);
		natTraversalPort = obj.optInt("natTraversalPort", natTraversalPort);
		// Values are taken as given, with no range checks.
		blockSize = obj.optInt("blockSize", blockSize);
		minFileSize = obj.optInt("minFileSize", minFileSize);
		maxStorageUse = obj.optInt("maxStorageUse", maxStorageUse);
		numHttpOneShotBlock = obj.optInt("numHttpOneShotBlock", numHttpOneShotBlock);
		maxP2pPendingBlock = obj.optInt("maxP2pPendingBlock", maxP2pPendingBlock);
		m3u8IdleTimeout = obj.optInt("m3u8IdleTimeout", m3u8IdleTimeout);
		m3u8MaxPendingTs = obj.optInt("m3u8MaxPendingTs", m3u8MaxPendingTs);
		m3u8MaxBufferTime = obj.optInt("m3u8MaxBufferTime", m3u8MaxBufferTime);
		bufferTimeTriggerP2pOn = obj.optInt("bufferTimeTriggerP2pOn", bufferTimeTriggerP2pOn);
		bufferTimeTriggerP2pOff = obj.optInt("bufferTimeTriggerP2pOff", bufferTimeTriggerP2pOff);
		// optBoolean also accepts the strings true and false in any case; any other value keeps
		// the current flag.
		m3u8Enable = obj.optBoolean("m3u8Enable", m3u8Enable);
		// The patterns go through optDecodedString rather than optString; a null result keeps the
		// current pattern.
		String ur = optDecodedString(obj, "urlRegex", true);
		if (ur != null) {
			urlRegex = ur;
		}
		String fr = optDecodedString(obj, "filenameRegex", true);
		if (fr != null) {
			filenameRegex = fr;
		}
		// Always reports success.
		return true;
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		// Every field is written, defaults included, so the output holds every key that readJson
		// reads.
		obj.put("cachePath", cachePath);
		obj.put("localPort", localPort);
		obj.put("trackerHost", trackerHost);
		obj.put("trackerPort", trackerPort);
		obj.put("natTraversalHost", natTraversalHost);
		obj.put("natTraversalPort", natTraversalPort);
		obj.put("blockSize", blockSize);
		obj.put("minFileSize", minFileSize);
		obj.put("maxStorageUse", maxStorageUse);
		obj.put("numHttpOneShotBlock", numHttpOneShotBlock);
		obj.put("maxP2pPendingBlock", maxP2pPendingBlock);
		obj.put("m3u8IdleTimeout", m3u8IdleTimeout);
		obj.put("m3u8MaxPendingTs", m3u8MaxPendingTs);
		obj.put("m3u8MaxBufferTime", m3u8MaxBufferTime);
		obj.put("bufferTimeTriggerP2pOn", bufferTimeTriggerP2pOn);
		obj.put("bufferTimeTriggerP2pOff", bufferTimeTriggerP2pOff);
		obj.put("m3u8Enable", m3u8Enable);
		// Only the patterns are Base64-encoded; every other value is written as is.
		obj.put("urlRegex", Base64.encodeToString(urlRegex.getBytes(), Base64.DEFAULT));
		obj.put("filenameRegex", Base64.encodeToString(filenameRegex.getBytes(), Base64.DEFAULT));
		return obj;
	}
}
