/*
 * Unit tests for RegularExpressionValidator that fix which profile links, email addresses and URLs
 * it must accept and reject. Each test builds a fresh validator and checks sample strings with
 * assertTrue and assertFalse.
 */
package com.landatia.util;

import junit.framework.TestCase;

import org.junit.Test;

public class RegularExpressionValidatorTest extends TestCase
{
    protected void setUp() throws Exception
    {
	super.setUp();
    }
    
    protected void tearDown() throws Exception
    {
	super.tearDown();
    }
    
    @Test
    public void testValidateFacebookLinkCOM() throws Exception
    {
	RegularExpressionValidator v = new RegularExpressionValidator();
	assertTrue(v.validateFacebookProfileLink("https://www.facebook.com/sample.user"));
	assertTrue(v.validateFacebookProfileLink("http://www.facebook.com/sample.user"));
    }
    
    @Test
    public void testValidateFacebookLinkDE() throws Exception
    {
	RegularExpressionValidator v = new RegularExpressionValidator();
	assertTrue(v.validateFacebookProfileLink("https://www.facebook.de/sample.user"));
	assertTrue(v.validateFacebookProfileLink("http://www.facebook.de/sample.user"));
    }
    
    @Test
    public void testValidateFacebookLinkNegativeTest() throws Exception
    {
	RegularExpressionValidator v = new RegularExpressionValidator();
	// The same profile path on a .fr domain must fail, so the accepted hosts do not extend to
	// every country domain.
	assertFalse(v.validateFacebookProfileLink("https://www.facebook.fr/sample.user"));
	assertFalse(v.validateFacebookProfileLink("http://www.facebook.fr/sample.user"));
	assertFalse(v.validateFacebookProfileLink("http://www.meineseite.de"));
	// A bare host with no profile path must also be rejected.
	assertFalse(v.validateFacebookProfileLink("http://www.facebook.com"));
    }
    
    @Test
    public void testValidEmailAdresses()
    {
	RegularExpressionValidator v = new RegularExpressionValidator();
	
	assertTrue(v.validateEmailAdress("max.mustermann@t-online.de"));
	assertTrue(v.validateEmailAdress("maxmustermann@t-online.de"));
	assertTrue(v.validateEmailAdress("maxmustermann@tonline.de"));
	assertTrue(v.validateEmailAdress("max-mustermann@t-online.de"));
	assertTrue(v.validateEmailAdress("max-mustermann@t.online.de"));
	// A one-character local part is enough.
	assertTrue(v.validateEmailAdress("n@t-online.de"));
	// Rejected cases: no top-level domain, an empty local part, and no at sign.
	assertFalse(v.validateEmailAdress("n@t-online"));
	assertFalse(v.validateEmailAdress("@t-online.de"));
	assertFalse(v.validateEmailAdress("e.t-online.de"));
    }
    
    @Test
    public void testValidUrl()
    {
	RegularExpressionValidator v = new RegularExpressionValidator();
	assertTrue(v.validateUrl("https://www.meineseite.de"));
	assertTrue(v.validateUrl("http://www.meineseite.de"));
	// The scheme and the www prefix are optional, and a trailing slash or a path is allowed, as
	// the following cases show.
	assertTrue(v.validateUrl("http://www.meineseite.de/"));
	assertTrue(v.validateUrl("http://www.meineseite.de/unterseite"));
	assertTrue(v.validateUrl("http://meineseite.de"));
	assertTrue(v.validateUrl("http://meineseite.de/"));
	assertTrue(v.validateUrl("www.meineseite.de"));
	assertTrue(v.validateUrl("meineseite.de"));
	assertTrue(v.validateUrl("http://www.meineseite.de/test.jpg"));
	
	assertFalse(v.validateUrl("meineseite"));
	// A dot alone does not make a URL valid: reversed labels fail too.
	assertFalse(v.validateUrl("de.meineseite"));
	// The Java literal holds one leading backslash.
	assertFalse(v.validateUrl("\\meineseite.de"));
	assertFalse(v.validateUrl("Test Test"));
    }
    
    public void testValidGooglePlusProfileLinks()
    {
	RegularExpressionValidator v = new RegularExpressionValidator();
	
	assertTrue(v.validatGooglePlusProfileLink("https://plus.google.com/100000000000000000001"));
	assertTrue(v.validatGooglePlusProfileLink("https://plus.google.com/100000000000000000001/posts"));
	assertTrue(v.validatGooglePlusProfileLink("http://plus.google.com/100000000000000000001/posts"));
	// The scheme is optional here as well.
	assertTrue(v.validatGooglePlusProfileLink("plus.google.com/100000000000000000001/posts"));
	
	// The host must match exactly: a misspelled subdomain, another country domain or a different
	// subdomain all fail, as does a host with no profile id.
	assertFalse(v.validatGooglePlusProfileLink("https://pluss.google.com/100000000000000000001"));
	assertFalse(v.validatGooglePlusProfileLink("https://plus.google.de/100000000000000000001"));
	assertFalse(v.validatGooglePlusProfileLink("https://www.google.de/100000000000000000001"));
	assertFalse(v.validatGooglePlusProfileLink("https://www.google.de"));
	assertFalse(v.validatGooglePlusProfileLink("http://www.google.de"));
    }
}
