/*
 * Contract for a cancellable downloader exposing its URL, file name, MIME type, content length and
 * support checks.
 */
package app.download;

import com.bykv.vk.openvk.zmn.zmn.zmn.zn.c_2;

public interface Downloader {
  long getContentLength(c_2 headers);
  String getMimeType();
  String getUrl();
  void setUrl(String url);
  String getFileName();
  boolean isSupported(c_2 headers);
  void cancel();
}
