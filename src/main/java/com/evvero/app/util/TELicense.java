package com.evvero.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * TELicense handles a software license
 * 
 */

public class TELicense
{
/**
 * If true there is a debug mode. If false, no debug is possible. Can be used
 * for production mode.
 */
private static final boolean isDebugMode = false;

/**
 * Keeps in memory a single instance of TELicense
 */
private static TELicense teLicense = null;

/**
 * If the software is installed and not registered
 */
private final int STATE_EVALUATION = 0;

/**
 * If the software is installed and registered
 */
private final int STATE_REGISTERED = 1;

/**
 * The product id is "TTLOG" + "1" + this value, giving "TTLOG1A5". getCode reads the
 * second-to-last character as the key version and the last as the seed, so with 'A' the seed is
 * ignored.
 */
private final String KEY_GENERATOR_VERSION = "A5";

/**
 * Date of today
 */
private final Date dateNow = new Date();

/**
 * Date when the software stops to work
 */
private Date absDateStop = null;

/**
 * Date when the evaluation started
 */
private Date dateStart = null;

/**
 * Date when the evaluation ends (start date + iDefExpiration)
 */
private Date dateStop = null;

/**
 * Short product name
 */
private String strProductShort = "TTLOG";

/**
 * Major version number
 */
private String strMajorVersion = "2";

/**
 * Minor version number
 */
private String strMinorVersion = "3";

/**
 * Major version number which generates the license code
 */
private String strMajorVersionLic = "1";

/**
 * Default expiration with iDefExpiration days from the time of starting the
 * evaluation
 */
private int iDefExpiration = 60; // 60 Tage

/**
 * String for product verification
 */
private String strProductId = (strProductShort + strMajorVersionLic +
				  KEY_GENERATOR_VERSION);

/**
 * Holds a list of the license information
 */
private Properties props;

/**
 * See STATE_EVALUATION
 */
private int iState = STATE_EVALUATION;

/**
 * Contains the license information if read from a file
 */
private File fileReg;

/**
 * Contains the url with the license information if read from an URL
 */
private String strLocationReg;

/**
 * If true, the license was read with a file, otherwise substract from an url
 */
private boolean isRegFile = false;

/**
 * The license information is read and verified
 * 
 *
 * @param	fileReg		License file
 */
private TELicense(File fileReg)
{
    // isRegFile must be set before load(), which picks file or URL by it and saves only in file
    // mode.
    this.fileReg = fileReg;
    
    isRegFile = true;
    // load Registration-File
    load();
    
    // Check Program state
    verifyLicense();
}

/**
 * The license information is read and verified
 * 
 *
 * @param	strLocationReg The url of the license
 */
private TELicense(String strLocationReg)
{
    this.strLocationReg = strLocationReg;

    isRegFile = false;
    // load Registration-Stream
    load();
    
    // Check Program state
    verifyLicense();
}

/**
 * The license information is read and verified
 * 
 *
 * @param	licenseInfo	A table with the license information 
 */
private TELicense(Hashtable licenseInfo)
{
    // Without load(), props is built here so that verifyLicense has all four entries to read.
    isRegFile = false;
    props = new Properties();
    props.put("reg.license", (String)licenseInfo.get("license.type"));
    props.put("reg.licensee", (String)licenseInfo.get("licensee.company") + "~" + (String)licenseInfo.get("licensee.name"));
    // getCode returns either a non-empty code or a fixed text, never "", so a license built from a
    // table always stays in the evaluation state.
    props.put("reg.licensecode", "");
    props.put("reg.cfgcode", "");

    // Check Program state
    verifyLicense();
}

/** 
 * Returns an instance of TELicense
 * @return the singleton. If no instance was created, null will be returned
 */
public static TELicense getInstance()
{
    // Returns null until a getInstance or createLicense call has run.
    return teLicense;
}

/** 
 * Returns an instance of TELicense
 * @param	fileReg	the license file, used only if no instance exists yet
 * @return the singleton
 */
public static TELicense getInstance(File fileReg)
{
    // Only the first call creates the instance; later arguments are ignored.
    if(teLicense == null)
	teLicense = new TELicense(fileReg);
    return teLicense;
}

/** 
 * Returns an instance of TELicense
 * @param	strLocationReg	the URL of the license, used only if no instance exists yet
 * @return the singleton
 */
public static TELicense getInstance(String strLocationReg)
{
    if(teLicense == null)
	teLicense = new TELicense(strLocationReg);
    return teLicense;
}

/** 
 * Returns an instance of TELicense with a Hashtable containing the license information
 * instead of a file or URL.
 * @param	licenseInfo	A table with the license information 
 * @return the singleton
 */
public static TELicense createLicense(Hashtable licenseInfo)
{
    // Unlike getInstance, this always replaces the existing singleton.
    teLicense = new TELicense(licenseInfo);
    teLicense.absDateStop = (Date)licenseInfo.get("license.expiration");
    teLicense.dateStart = new Date();
    // A missing "license.expiration" leaves dateStop null, which isInRange treats as no end date.
    teLicense.dateStop = teLicense.absDateStop;
    return teLicense;
}

/**
 * Init all the parameters needed for the license check.
 * @param	aAbsDateStop	Absolute date for evaluation 
 * @param	aDateStart	Begin of the evaluation
 */
public void init(Date aAbsDateStop, Date aDateStart)
{
    absDateStop = aAbsDateStop;
    if(aDateStart == null)
	dateStart = new Date();
    else
	dateStart = aDateStart;

    // dateStop is start plus 60 days: 60 * 24 * 3600 = 5,184,000 fits an int, and the final 1000L
    // makes the product long, 5,184,000,000 ms.
    dateStop = new Date();
    dateStop.setTime(dateStart.getTime() + iDefExpiration * 24 * 3600 * 1000L);
}

/** 
 * Loading of the Regist-File
 *
 */
private void load()
{
    try
    {
	// A fresh Properties means a reload never keeps entries from an earlier read.
	props = new Properties();
	
	TEInputStream tis = null;	
	// Reading goes through TEInputStream just as save writes through TEOutputStream.
	if(isRegFile)
	{
	    FileInputStream fis = new FileInputStream(fileReg);
	    tis = new TEInputStream(fis);
	}
	else
	{
	    URL url = new URL(strLocationReg);
	    tis = new TEInputStream(url.openStream());
	}
	
	props.load(tis);
	tis.close();
    }
    catch(IOException e)
    {
	// On any read failure the licensee is empty, so getCode fails and verifyLicense leaves the
	// evaluation state.
	props.put("reg.license", "E");
	props.put("reg.licensee", "");
	props.put("reg.licensecode", "");
	props.put("reg.cfgcode", "");
    }
    finally
    {
	// Runs in finally, so a missing license file is created even after a failed read, holding the
	// fallback entries above.
	if(isRegFile && !fileReg.exists())
	    save();
    }
}

/**
 * Stores the license to the file
 * 
 */
public void save()
{
    try
    {
	FileOutputStream fos = new FileOutputStream(fileReg);
	OutputStream tos = new TEOutputStream(fos);
	props.store(tos, "Coded");
	tos.close();
	fos.close();
    }
    catch(IOException e)
    {
    }
}

/**
 * Returns the license code
 * @return the code
 */
final String getLicenseCode()
{
    // Missing entries read as empty strings, never null.
    return props.getProperty("reg.licensecode", "");
}

/**
 * Returns the user name
 * @return the user name
 */
public final String getLicensee()
{
    return props.getProperty("reg.licensee", "");
}

/**
 * Returns the user name
 * @return the user name
 */
public final String getLicenseeName()
{
    String name = "";
    // The licensee is "name~company". StringTokenizer skips empty tokens, so "~Acme" yields "Acme"
    // here.
    StringTokenizer tok = new StringTokenizer(getLicensee(), "~");
    if (tok.hasMoreTokens())
      name = tok.nextToken();
    return name;
 }

/**
 * Returns the company of the user
 * @return the company of the user
 */
public final String getLicenseeCompany()
{
  String name = "";
  StringTokenizer tok = new StringTokenizer(getLicensee(), "~");
  // Without a '~' there is no second token and the company is "".
  if (tok.hasMoreTokens())
    tok.nextToken();
  if (tok.hasMoreTokens())
    name = tok.nextToken();
  return name;
}

/**
 * Sets the user name
 * @param	user	Name and company separated by '~', for instance 'Jane~Acme Widgets Inc.'
 */
final void setLicensee(String user)
{
    props.put("reg.licensee", user);
}

/**
 * Sets the code
 * @param	code	The license code
 */
final void setLicenseCode(String code)
{
    props.put("reg.licensecode", code);
}

/**
 * Returns if the license is valid (declared for evaluation or registered)
 * 
 * @return	true if the license is valid, otherwise false
 */
final boolean isValid()
{
    // dateNow is fixed at construction, so the result never changes for one instance. Evaluation
    // ends at the earlier of absDateStop, if set, and dateStop.
    if(iState == STATE_EVALUATION)
    {
	if(absDateStop != null && dateNow.after(absDateStop))
	    return false;
	if(dateNow.after(dateStop))
	    return false;
	return true;
    }
    if(iState == STATE_REGISTERED)
	return true;
 
    // Any other state is invalid.
    return false;
}

/**
 * Returns if the license is registered
 * 
 * @return	true if registered, otherwise false
 */
public final boolean isRegistered()
{
    return iState == STATE_REGISTERED;
}

/**
 * Returns the verification string for the license code
 * 
 * @return the verification string for the license code
 */
final String getProductId()
{
    return strProductId;
}

public static final int getDaysToUse()
{
    if(teLicense == null)
	return 0;
    // Whole days, truncated toward zero and negative after expiry; 36 hours left gives 1.
    return (int)((teLicense.dateStop.getTime() - teLicense.dateNow.getTime()) / 24 / 3600 / 1000);
}

public static int getDaysInUse()
{
    if(teLicense == null)
	return 0;
    // Truncated the same way; less than 24 hours in use gives 0.
    return (int)((teLicense.dateNow.getTime() - teLicense.dateStart.getTime()) / 24 / 3600 / 1000);
}

/**
 * Checks if the license date is inside range
 * 
 * @return	True if the date is inside the range
 */
public static boolean isInRange()
{
    if(teLicense.dateStop == null)
	return true;
    return teLicense.dateNow.before(teLicense.dateStop);
}

/**
 * Generates a key with the version and seed
 *
 * @param cCodeVersion	Version
 * @param cCodeSeed	Seed
 * @return	The new key
 */
private String getKey(char cCodeVersion, char cCodeSeed)
{
    // Version 'B' with digit seed d takes the 10 characters from d; the string has 20, so d = 9
    // still fits. Any other case takes the first 10.
    String strKey = "23025850932302585093";
    
    // Key dynamisieren
    if(cCodeVersion == 'B')
    {
	// Bei Version B und numerischem Seed den Key um Seed verschieben 
	int i = Character.digit(cCodeSeed, 10);
	if(i == -1)
	    return strKey.substring(0, 10);
	else 
	    return strKey.substring(i, i + 10);
    }
    else // Version A, Seed nicht berücksichtigen
	return strKey.substring(0, 10);
}

/**
 * Builds a license code with a user name and a product string
 *
 * @param strName	Name of the user
 * @param strProd	Product string which verifies the license code
 * @return	The generated code
 */
private String getCode(String strName, String strProd)
{
    try
    {
	// Version und Seed ermitteln
	char cCodeVersion = strProd.charAt(strProd.length() - 2);
	// A product string shorter than two characters throws here and ends in the fixed return below.
	char cCodeSeed = strProd.charAt(strProd.length() - 1);
	
	String strKey = getKey(cCodeVersion, cCodeSeed);
	
	// Name mit Produkt-String verzahnen
	StringBuffer strbufMangled = new StringBuffer();
	// The loop runs over strProd only, so the result has twice its length, 16 for "TTLOG1A5"; the
	// name repeats or is cut to fit. An empty name divides by zero.
	for(int n = 0; n < strProd.length(); n++)
	{
	    strbufMangled.append(strName.charAt(n % strName.length()));
	    strbufMangled.append(strProd.charAt(n % strProd.length()));
	}
	StringBuffer strbufChiffre = new StringBuffer();
	// Verschiebe-Verfahren auf alphanumerische Zeichen
	for(int i = 0; i < strbufMangled.length(); i++)
	{
	    // Key digits repeat every 10 characters.
	    char cKey = strKey.charAt(i % strKey.length());
	    char c = strbufMangled.charAt(i);
	    
	    // Nur auf die folgenden Zeichen Anwenden
	    // Alle anderen "$"
	    // Es wird nur im Bereich A..Z, a..z, 0..9 verschlüsselt!!!
	    if(c >= '0' && c <= '9')
	    {
		// [0-9]+key versetzt die Zahl um key
		int j = ((int)c - '0');
		// Digits shift modulo 10 and letters modulo 26 within their case: '7' with key '5' gives
		// '2', 'Y' with key '3' gives 'B'.
		int k = ((int)cKey - '0');
		int cn = ((j + k) % 10) + '0';
		strbufChiffre.append((char)cn);
	    }
	    else if(c >= 'A' && c <= 'Z')
	    {
		// [A-Z]+key versetzt die Zahl um key
		int j = ((int)c - 'A');
		int k = ((int)cKey - '0');
		int cn = ((j + k) % ('Z' - 'A' + 1)) + 'A';
		strbufChiffre.append((char)cn);
	    }
	    else if(c >= 'a' && c <= 'z')
	    {
		// [a-z]+key versetzt die Zahl um key
		int j = ((int)c - 'a');
		int k = ((int)cKey - '0');
		int cn = ((j + k) % ('z' - 'a' + 1)) + 'a';
		strbufChiffre.append((char)cn);
	    }
	    else
		strbufChiffre.append('$');
	}
	// Returniere Code
	return strbufChiffre.toString();
    }
    catch(Exception e)
    {
	// Any failure returns this fixed text instead of throwing.
	return "Exceptional return";
    }
}

/**
 * Check the code of the license. Checks if the generated code equals with the
 * assigned code. 
 * 
 */
private final void verifyLicense()
{
    String strName = getLicensee();
    String strXCode = getLicenseCode();
    String strCode = getCode(strName, getProductId());

    // Only an exact match registers; a missing code reads as "" and never matches.
    if(strXCode.equals(strCode))
	iState = STATE_REGISTERED;
    else
	iState = STATE_EVALUATION;
}

}
