/*
 * Holds license registration fields and checks a stored digest against digests computed from them.
 * setRegisterData fills name, company, licensed version and digest from a semicolon-separated
 * code. getRegisterData writes product, name, company and licensed version back out, Base64
 * encoded. evaluateLicense first requires the running version to start with the licensed version.
 * It then tries each feature set in turn, computing an MD5 digest over the fields plus the feature
 * number; the first match sets isLicensed and featureSet.
 */
package com.evvero.ttlog.license;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Base64;

/**
 * License registration data and validation.
 */

public class LicenseData {

  public final int FEATURESET_MAX = 5;

  /**
   * Feature set values matched by evaluateLicense, which tries numbers 0 up to FEATURESET_MAX - 1.
   */
  public static final int FEATURESET_BASE = 0;
  public static final int FEATURESET_STD = 1;
  public static final int FEATURESET_PROF = 2;

  private String name = "";
  private String company = "";
  private String product = "";
  private String version = "";
  private String digest = "";
  private int tid = 1;
  private String licensedVersion = "0";
  private int featureSet = FEATURESET_BASE;
  private boolean isLicensed = false;

  private static final String ENCODING = "UTF8";

  /**
   * Constructor
   */

  public LicenseData() {
    super();
  }

  /**
   * Determine whether the license is Valid
   *
   * @return true if licensed
   */

  public boolean isLicensed() {
    return isLicensed;
  }

  public void setLicensedVersion(String licensedVersion) {
    this.licensedVersion = licensedVersion;
  }

  public String getLicensedVersion() {
    return licensedVersion;
  }

  public void setTid(int tid) {
    this.tid = tid;
  }

  public int getTid() {
    return tid;
  }

  void setFeatureSet(int featureSet) {
    this.featureSet = featureSet;
  }

  public int getFeatureSet() {
    return featureSet;
  }

  public String getDigest() {
    return digest;
  }

  public void setDigest(String digest) {
    this.digest = digest;
  }

  public void setProduct(String product) {
    this.product = product;
  }

  public String getProduct() {
    return product;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }

  public void setCompany(String string) {
    company = string;
  }

  public String getCompany() {
    return company;
  }

  public void setName(String string) {
    name = string;
  }

  public String getName() {
    return name;
  }

  // Expected: Product;Name;Company;LicensedVersion;Digest (first four Base64 encoded)
  public void setRegisterData(String code) throws IOException {
    // A code with any part count other than five is ignored and leaves all fields unchanged; the
    // first part, the product, is not read.
    String[] codes = code.split(";");

    if (codes.length == 5) {
      setName(getDecodedString(codes[1]));
      setCompany(getDecodedString(codes[2]));
      setLicensedVersion(getDecodedString(codes[3]));
      setDigest(codes[4]);
    }
  }

  public String getRegisterData() throws UnsupportedEncodingException {

    StringBuffer buf = new StringBuffer();

    buf.append(getEncodedByteArray(getProduct().getBytes(ENCODING)));
    buf.append(";");
    buf.append(getEncodedByteArray(getName().getBytes(ENCODING)));
    buf.append(";");
    buf.append(getEncodedByteArray(getCompany().getBytes(ENCODING)));
    buf.append(";");
    buf.append(getEncodedByteArray(getLicensedVersion().getBytes(ENCODING)));
    buf.append(";");

    return buf.toString();
  }

  /**
   * The digest input lists the fields in the order name, company, product, licensed version and
   * feature, each followed by a semicolon; changing this order or separator changes every digest.
   */
  private String getData(int feature) {
    StringBuffer buf = new StringBuffer();

    buf.append(getName());
    buf.append(";");
    buf.append(getCompany());
    buf.append(";");
    buf.append(getProduct());
    buf.append(";");
    buf.append(getLicensedVersion());
    buf.append(";");
    buf.append(feature);
    buf.append(";");

    return buf.toString();
  }

  public String getNewDigest(int feature) throws UnsupportedEncodingException {
    MessageDigest md5;
    String newDigest = null;

    try {
      String digestInput = getData(feature);
      md5 = MessageDigest.getInstance("MD5");
      byte[] digestBA = md5.digest(digestInput.getBytes(ENCODING));
      newDigest = getEncodedByteArray(digestBA);
    }
    catch (NoSuchAlgorithmException e) {
      // Without MD5 support the trace is printed and null is returned, which never equals a stored
      // digest.
      e.printStackTrace();
    }

    return newDigest;
  }

  private String getEncodedByteArray(byte[] ba) {
    Base64.Encoder encoder = Base64.getEncoder();

    return encoder.encodeToString(ba);
  }

  private String getDecodedString(String code) throws IOException {
    // The MIME decoder accepts line breaks within a part; invalid Base64 surfaces as IOException,
    // so callers deal with one exception type.
    Base64.Decoder decoder = Base64.getMimeDecoder();
    byte[] ba;
    try {
      ba = decoder.decode(code);
    }
    catch (IllegalArgumentException e) {
      throw new IOException(e.getMessage());
    }

    return new String(ba, ENCODING);
  }

  /**
   * Checks the digest against every feature set up to FEATURESET_MAX.
   *
   * @return true if licensed
   */
  public boolean evaluateLicense() {

    // State is reset first, so a failing check also clears a previous successful result.
    isLicensed = false;
    featureSet = FEATURESET_BASE;

    boolean isVersionOk = false;
    String currVersion = getVersion();
    String licensedVersion = getLicensedVersion();

    // Prefix match: a licensed version of 2 accepts running versions 2.0 and 2.1 but not 3.0.
    isVersionOk = (currVersion.startsWith(licensedVersion));

    if (isVersionOk)
      for (int evalFeatureSet = 0; evalFeatureSet < FEATURESET_MAX;
          evalFeatureSet++) {
        try {
          String newDigest = getNewDigest(evalFeatureSet);

          // The first matching feature set wins and ends the loop; a null digest never matches.
          if (digest != null && digest.equals(newDigest)) {
            isLicensed = true;
            featureSet = evalFeatureSet;
            break;
          }
        }
        catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }

    return isLicensed();
  }
}
