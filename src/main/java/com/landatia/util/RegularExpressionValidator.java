/*
 * Stateless checks, each passing a string to String.matches with a fixed pattern, so the whole
 * string must fit and a null argument throws.
 */
package com.landatia.util;

/**
 * Checks strings against plain regular expressions; each method matches the whole string.
 */
public class RegularExpressionValidator
{
	public boolean validateFacebookProfileLink(String link)
	{
		return link.matches("https?://(www\\.)?facebook\\.(com|de)/\\S+");
	}

	public boolean validateEmailAdress(String adress)
	{
		return adress.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}");
	}

	public boolean validateUrl(String url)
	{
		// Scheme and path are optional; the last host label needs two to six letters.
		return url.matches("(https?://)?[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,6}(/\\S*)?");
	}

	public boolean validatGooglePlusProfileLink(String link)
	{
		return link.matches("(https?://)?plus\\.google\\.com/\\d+(/\\S*)?");
	}
}
