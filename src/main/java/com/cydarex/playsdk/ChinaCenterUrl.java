/*
 * Parses a stream address with one of two accepted prefixes into protocol, host and optional port,
 * then rebuilds it either as a cache key or as an address that starts with a resolved IP. parse
 * must succeed before getUrlKey, toUrlValue or getPort are used, because those read the fields
 * that parse sets.
 */
package com.cydarex.playsdk;

public class ChinaCenterUrl {

	private String protocol;
	private String host;
	private String port = null;


	public boolean parseProtocol(String path) {
		if (path == null || path.isEmpty()) {
			QLog.w("path is empty");
			return false;
		}

		if (path.startsWith("rtmp://rtmpdist-w.stream.example")) {
			protocol = "rtmp";
		} else if (path.startsWith("http://hdl-w.stream.example")) {
			protocol = "http";
		} else {
			QLog.w("path %s not match chinacenter format", path);
			return false;
		}

		return true;
	}

	public boolean parse(String path) {
		if (!parseProtocol(path)) {
			return false;
		}

		// 解析域名+端口号
		String wStr = path.substring(7);
		String[] strArray = wStr.split("/");
		String hostWithPortStr = strArray[0];
		if (hostWithPortStr.contains(":")) {
			// 系统端口号
			strArray = hostWithPortStr.split(":");
			if (strArray.length != 2) {
				QLog.w("ERROR: strArray.length=%d", strArray.length);
				return false;
			}
			host = strArray[0];
			port = strArray[1];
		} else {
			// 默认端口号
			host = hostWithPortStr;
			port = null;
		}

		return true;
	}

	public String getUrlKey() {
		StringBuilder sb = new StringBuilder();
		sb.append(protocol).append("://").append(host);
		if(port != null) {
			// 系统端口号
			sb.append(":").append(port);
		}
		return sb.toString();
	}

	public String toUrlValue(String ipAddr) {
		StringBuilder sb = new StringBuilder();
		sb.append(protocol).append("://");

		if (port == null) {
			// 默认端口号
			sb.append(ipAddr).append("/").append(host);
		} else {
			// 系统端口号
			sb.append(ipAddr).append(":").append(port).append("/").append(host)
			.append(":").append(port);
		}

		String newAddr = sb.toString();
		QLog.d("toIPUrl() -> newAddr=%s", newAddr);

		return newAddr;
	}

	@Override
    public String toString() {
	    return '[' + getClass().getName() + ']'
	    		+ " protocol=" + protocol
	    		+ " host=" + host
	    		+ " port=" + port;
    }

	// Getter
	public String getHost() { return host; }

	/**
	 * When no port was parsed, it falls back to 1935 for rtmp, 80 for http and 0 otherwise. A
	 * non-numeric port throws NumberFormatException.
	 */
	public int getPort()
	{
		if(port == null) {
			if("rtmp".equals(protocol)) {
				return 1935;
			} else if("http".equals(protocol)) {
				return 80;
			} 
			return 0;
		} else {
			return Integer.valueOf(port);
		}
	}
}
