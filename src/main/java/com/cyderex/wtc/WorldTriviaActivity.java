/*
 * Serves as a shared base activity that holds the game's global state in public static fields: the
 * current region, quiz category, user name and last quiz results, plus a country table giving each
 * row's code, name, region key and two more columns. Region helpers convert between the REGIONS
 * enum, display names such as "South America" and the upper-case region keys used in that table
 * and in score keys. Settings and scores live in SharedPreferences files whose names start with
 * "GameSettings_". loadGameSettings reads the play settings file into static flags, and
 * getNumCountriesTotal opens the current user's file and adds up the per-region counts. Map images
 * come from building a chart URL out of a country's code and reading it through java.net.URL into
 * a Drawable. Because this state is static, all code in the process that uses this class sees and
 * changes the same values.
 */
package com.cyderex.wtc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This is the base activity class for the game.
 * It features static class variables 
 * 
 */

public class WorldTriviaActivity extends Activity {
	
	/**
	 * The constants are declared in the same order as REGION_STRINGS, so
	 * REGION_STRINGS[r.ordinal()] gives the same text as getRegionString for region r. For
	 * example, NAMERICA has ordinal 2 and maps to "North America".
	 */
	public enum REGIONS {
		AFRICA, EUROPE, NAMERICA, SAMERICA, ASIAOCEANIA
	};
	
	public static String COUNTRY_CODE;
	
	/**
	 * determineNumQuestions dereferences this and compares it, ignoring case, against "PRACTICE",
	 * the five region display names and "EARTH", so it must be set before that call.
	 */
	public static String QUESTION_CATEGORY; // Holds the quiz type for the quiz type just launched
	/**
	 * Keep this in the same order as the REGIONS constants. Each entry matches the text
	 * getRegionString returns and the text getRegionStringAbbrev(String) accepts.
	 */
	public static String[] REGION_STRINGS = { "Africa", "Europe", "North America", "South America", "Asia and Oceania" };
	/**
	 * getRegionString and the no-argument getRegionStringAbbrev read this. It stays SAMERICA until
	 * something assigns it.
	 */
	public static REGIONS REGION_CATEGORY = REGIONS.SAMERICA; // Holds which region is currently being played

	/**
	 * getNumCountriesTotal appends this to GAME_SETTINGS_STRING to name the per-user preferences
	 * file, so changing it changes which user's scores are read. Its starting text equals
	 * DEFAULT_USER.
	 */
	public static String USER_NAME = "DEFAULT_USER"; // name of current user

	/**
	 * Prefix shared by the preferences file names built here. Play settings go in
	 * "GameSettings_Settings", and a user's scores go in "GameSettings_" followed by the user
	 * name.
	 */
	public static String GAME_SETTINGS_STRING = "GameSettings_";
	/**
	 * Resolves to the file name "GameSettings_USERNAMES".
	 */
	public static String GAME_SETTINGS_USERNAMES = GAME_SETTINGS_STRING + "USERNAMES";
	
	public static String SETTINGS_INITIALIZED = "Settings_initialized"; // a flag that gets marked after initial launch

	// These variables keep track of the user's scores
	public static String SCORES_STRING = "Score_";
	public static int SCORE_CUTOFF = 0; // holds the intermediate score for a quiz
	public static int COUNTRIES_CUTOFF = 8;
	public static int REGIONS_CUTOFF = 5;
	public static int COUNTRIES_COMPLETE = 0;
	
	/**
	 * Completes the play settings file name that loadGameSettings opens.
	 */
	public static final String SETTINGS_LITERAL = "Settings";
	public static final String USERS_LITERAL = "Users";
	/**
	 * getNumCountries joins this between SCORES_STRING and a region key, giving score keys such as
	 * "Score_CountriesAFRICA".
	 */
	public static final String COUNTRIES_LITERAL = "Countries";
	public static final String REGIONS_LITERAL = "Regions";
	public static int QUESTIONS_PER_QUIZ = 10; // how many questions in the area type quiz
	public static final int NUM_ANSWER_CHOICES = 4;
	public static final float PASS_PERCENTAGE = 0.8f;
	public static final int COUNTRY_QUIZ_CUTOFF = 8;
	public static final int REGION_QUIZ_CUTOFF = 16;
	
	/**
	 * determineNumQuestions returns this for the "PRACTICE" category, so changing it at run time
	 * changes the length of the next practice quiz.
	 */
	public static int PRACTICE_BATCH = 10; // number of questions in a practice quiz
	public static String PRACTICE_REGION = "ALL REGIONS";
	public static String PRACTICE_QTYPE = "ALL";
	/**
	 * getNumCountriesTotal assigns this before getNumCountries reads it. A direct getNumCountries
	 * call reads whatever file was last assigned, and throws NullPointerException if none was
	 * assigned yet.
	 */
	public static SharedPreferences mGameSettings;

	public static final int MAX_USER_NAME_LENGTH = 10;
	/**
	 * Same text as the starting value of USER_NAME.
	 */
	public static final String DEFAULT_USER = "DEFAULT_USER";

	
	// Game play settings, loaded by loadGameSettings()
	public static boolean SETTINGS_GOOGLE_CHARTS = true;
	/**
	 * Like SETTINGS_GOOGLE_CHARTS above, these start true, and loadGameSettings overwrites them.
	 * It sets false only for a stored "OFF".
	 */
	public static boolean SETTINGS_ANSWER_LINKS = true;
	public static boolean SETTINGS_ANIMATIONS = true;
	
	public static boolean LAST_QUIZ_PASSED = true;
	public static int LAST_QUIZ_SCORE = 0;
	public static int LAST_QUIZ_BONUS = 0;
	public static int LATEST_TOTAL_SCORE = 0;
	
	// Each entry: country code, country name, region, flag, drawable resource id
	public static String[][] quizCodes = {
		{ "AF" , "AFGHANISTAN" , "ASIAOCEANIA" , "false", "2130837513" },
		{ "AL" , "ALBANIA" , "EUROPE" , "false", "0" },
		{ "DZ" , "ALGERIA" , "AFRICA" , "false", "2130837534" },
		{ "AS" , "AMERICAN SAMOA" , "ASIAOCEANIA" , "false", "0" },
		{ "AD" , "ANDORRA" , "DK" , "false", "0" },
		{ "AO" , "ANGOLA" , "AFRICA" , "false", "2130837514" },
		{ "AI" , "ANGUILLA" , "DK" , "false", "0" },
		{ "AQ" , "ANTARCTICA" , "DK" , "false", "0" },
		{ "AG" , "ANTIGUA AND BARBUDA" , "NAMERICA" , "false", "0" },
		{ "AR" , "ARGENTINA" , "SAMERICA" , "true", "2130837515" },
		{ "AM" , "ARMENIA" , "EUROPE" , "false", "0" },
		{ "AW" , "ARUBA" , "NAMERICA" , "false", "0" },
		{ "AU" , "AUSTRALIA" , "ASIAOCEANIA" , "true", "2130837517" },
		{ "AT" , "AUSTRIA" , "EUROPE" , "false", "2130837516" },
		{ "AZ" , "AZERBAIJAN" , "EUROPE" , "false", "0" },
		{ "BS" , "BAHAMAS" , "NAMERICA" , "false", "2130837521" },
		{ "BH" , "BAHRAIN" , "ASIAOCEANIA" , "false", "0" },
		{ "BD" , "BANGLADESH" , "ASIAOCEANIA" , "false", "0" },
		{ "BB" , "BARBADOS" , "NAMERICA" , "false", "0" },
		{ "BY" , "BELARUS" , "EUROPE" , "false", "0" },
		{ "BE" , "BELGIUM" , "EUROPE" , "false", "2130837518" },
		{ "BZ" , "BELIZE" , "NAMERICA" , "false", "0" },
		{ "BJ" , "BENIN" , "AFRICA" , "false", "0" },
		{ "BM" , "BERMUDA" , "NAMERICA" , "false", "0" },
		{ "BT" , "BHUTAN" , "ASIAOCEANIA" , "false", "0" },
		{ "BO" , "BOLIVIA" , "SAMERICA" , "true", "2130837519" },
		{ "BA" , "BOSNIA AND HERZEGOWINA" , "EUROPE" , "false", "0" },
		{ "BW" , "BOTSWANA" , "AFRICA" , "false", "0" },
		{ "BV" , "BOUVET ISLAND" , "DK" , "false", "0" },
		{ "BR" , "BRAZIL" , "SAMERICA" , "true", "2130837520" },
		{ "IO" , "BRITISH INDIAN OCEAN TERRITORY" , "ASIAOCEANIA" , "false", "0" },
		{ "BN" , "BRUNEI DARUSSALAM" , "ASIAOCEANIA" , "false", "0" },
		{ "BG" , "BULGARIA" , "EUROPE" , "false", "0" },
		{ "BF" , "BURKINA FASO" , "AFRICA" , "false", "0" },
		{ "BI" , "BURUNDI" , "AFRICA" , "false", "0" },
		{ "KH" , "CAMBODIA" , "ASIAOCEANIA" , "true", "2130837559" },
		{ "CM" , "CAMEROON" , "AFRICA" , "true", "2130837526" },
		{ "CA" , "CANADA" , "NAMERICA" , "true", "2130837522" },
		{ "CV" , "CAPE VERDE" , "DK" , "false", "0" },
		{ "KY" , "CAYMAN ISLANDS" , "DK" , "false", "0" },
		{ "CF" , "CENTRAL AFRICAN REPUBLIC" , "AFRICA" , "false", "0" },
		{ "TD" , "CHAD" , "AFRICA" , "false", "2130837585" },
		{ "CL" , "CHILE" , "SAMERICA" , "true", "2130837525" },
		{ "CN" , "CHINA" , "ASIAOCEANIA" , "true", "2130837527" },
		{ "CX" , "CHRISTMAS ISLAND" , "DK" , "false", "0" },
		{ "CC" , "COCOS (KEELING) ISLANDS" , "DK" , "false", "0" },
		{ "CO" , "COLOMBIA" , "SAMERICA" , "true", "2130837528" },
		{ "KM" , "COMOROS" , "DK" , "false", "0" },
		{ "CG" , "CONGO" , "AFRICA" , "false", "0" },
		{ "CD" , "DR CONGO" , "AFRICA" , "true", "2130837523" },
		{ "CK" , "COOK ISLANDS" , "ASIAOCEANIA" , "false", "0" },
		{ "CR" , "COSTA RICA" , "NAMERICA" , "true", "2130837529" },
		{ "CI" , "COTE D'IVOIRE" , "AFRICA" , "false", "0" },
		{ "HR" , "CROATIA" , "EUROPE" , "false", "0" },
		{ "CU" , "CUBA" , "NAMERICA" , "true", "2130837530" },
		{ "CY" , "CYPRUS" , "EUROPE" , "false", "0" },
		{ "CZ" , "CZECH REPUBLIC" , "EUROPE" , "false", "2130837531" },
		{ "DK" , "DENMARK" , "EUROPE" , "false", "0" },
		{ "DJ" , "DJIBOUTI" , "AFRICA" , "false", "0" },
		{ "DM" , "DOMINICA" , "DK" , "false", "0" },
		{ "DO" , "DOMINICAN REPUBLIC" , "NAMERICA" , "false", "2130837533" },
		{ "TP" , "EAST TIMOR" , "ASIAOCEANIA" , "false", "0" },
		{ "EC" , "ECUADOR" , "SAMERICA" , "true", "2130837535" },
		{ "EG" , "EGYPT" , "AFRICA" , "true", "2130837536" },
		{ "SV" , "EL SALVADOR" , "NAMERICA" , "true", "2130837584" },
		{ "GQ" , "EQUATORIAL GUINEA" , "DK" , "false", "0" },
		{ "ER" , "ERITREA" , "AFRICA" , "false", "0" },
		{ "EE" , "ESTONIA" , "EUROPE" , "false", "0" },
		{ "ET" , "ETHIOPIA" , "AFRICA" , "true", "2130837539" },
		{ "FK" , "FALKLAND ISLANDS (MALVINAS)" , "DK" , "false", "0" },
		{ "FO" , "FAROE ISLANDS" , "DK" , "false", "0" },
		{ "FJ" , "FIJI" , "ASIAOCEANIA" , "false", "0" },
		{ "FI" , "FINLAND" , "EUROPE" , "false", "0" },
		{ "FR" , "FRANCE" , "EUROPE" , "true", "2130837540" },
		{ "FX" , "FRANCE, METROPOLITAN" , "DK" , "false", "0" },
		{ "GF" , "FRENCH GUIANA" , "DK" , "false", "0" },
		{ "PF" , "FRENCH POLYNESIA" , "ASIAOCEANIA" , "false", "0" },
		{ "TF" , "FRENCH SOUTHERN TERRITORIES" , "DK" , "false", "0" },
		{ "GA" , "GABON" , "AFRICA" , "false", "0" },
		{ "GM" , "GAMBIA" , "AFRICA" , "false", "0" },
		{ "GE" , "GEORGIA" , "EUROPE" , "false", "0" },
		{ "DE" , "GERMANY" , "EUROPE" , "true", "2130837532" },
		{ "GH" , "GHANA" , "AFRICA" , "true", "2130837542" },
		{ "GI" , "GIBRALTAR" , "DK" , "false", "0" },
		{ "GR" , "GREECE" , "EUROPE" , "true", "2130837543" },
		{ "GL" , "GREENLAND" , "DK" , "false", "0" },
		{ "GD" , "GRENADA" , "NAMERICA" , "false", "0" },
		{ "GP" , "GUADELOUPE" , "DK" , "false", "0" },
		{ "GU" , "GUAM" , "DK" , "false", "0" },
		{ "GT" , "GUATEMALA" , "NAMERICA" , "true", "2130837544" },
		{ "GN" , "GUINEA" , "AFRICA" , "false", "0" },
		{ "GW" , "GUINEA-BISSAU" , "AFRICA" , "false", "0" },
		{ "GY" , "GUYANA" , "SAMERICA" , "true", "2130837545" },
		{ "HT" , "HAITI" , "NAMERICA" , "true", "2130837547" },
		{ "HM" , "HEARD AND MC DONALD ISLANDS" , "DK" , "false", "0" },
		{ "VA" , "HOLY SEE" , "EUROPE" , "false", "0" },
		{ "HN" , "HONDURAS" , "NAMERICA" , "true", "2130837546" },
		{ "HK" , "HONG KONG" , "ASIAOCEANIA" , "false", "0" },
		{ "HU" , "HUNGARY" , "EUROPE" , "false", "2130837548" },
		{ "IS" , "ICELAND" , "EUROPE" , "false", "0" },
		{ "IN" , "INDIA" , "ASIAOCEANIA" , "true", "2130837552" },
		{ "ID" , "INDONESIA" , "ASIAOCEANIA" , "true", "2130837549" },
		{ "IR" , "IRAN" , "ASIAOCEANIA" , "true", "2130837554" },
		{ "IQ" , "IRAQ" , "ASIAOCEANIA" , "false", "2130837553" },
		{ "IE" , "REPUBLIC OF IRELAND" , "EUROPE" , "true", "2130837550" },
		{ "IL" , "ISRAEL" , "ASIAOCEANIA" , "false", "2130837551" },
		{ "IT" , "ITALY" , "EUROPE" , "true", "2130837555" },
		{ "JM" , "JAMAICA" , "NAMERICA" , "true", "2130837556" },
		{ "JP" , "JAPAN" , "ASIAOCEANIA" , "true", "2130837557" },
		{ "JO" , "JORDAN" , "ASIAOCEANIA" , "false", "0" },
		{ "KZ" , "KAZAKHSTAN" , "ASIAOCEANIA" , "true", "2130837561" },
		{ "KE" , "KENYA" , "AFRICA" , "false", "2130837558" },
		{ "KI" , "KIRIBATI" , "DK" , "false", "0" },
		{ "KP" , "KOREA, D.P.R.O." , "ASIAOCEANIA" , "false", "0" },
		{ "KR" , "SOUTH KOREA" , "ASIAOCEANIA" , "true", "2130837560" },
		{ "KW" , "KUWAIT" , "ASIAOCEANIA" , "false", "0" },
		{ "KG" , "KYRGYZSTAN" , "ASIAOCEANIA" , "false", "0" },
		{ "LA" , "LAOS" , "ASIAOCEANIA" , "false", "0" },
		{ "LV" , "LATVIA" , "EUROPE" , "false", "0" },
		{ "LB" , "LEBANON" , "ASIAOCEANIA" , "false", "0" },
		{ "LS" , "LESOTHO" , "AFRICA" , "false", "0" },
		{ "LR" , "LIBERIA" , "AFRICA" , "true", "2130837563" },
		{ "LY" , "LIBYAN ARAB JAMAHIRIYA" , "DK" , "false", "0" },
		{ "LI" , "LIECHTENSTEIN" , "DK" , "false", "0" },
		{ "LT" , "LITHUANIA" , "EUROPE" , "false", "0" },
		{ "LU" , "LUXEMBOURG" , "EUROPE" , "false", "0" },
		{ "MO" , "MACAU" , "DK" , "false", "0" },
		{ "MK" , "MACEDONIA" , "DK" , "false", "0" },
		{ "MG" , "MADAGASCAR" , "AFRICA" , "false", "0" },
		{ "MW" , "MALAWI" , "AFRICA" , "false", "0" },
		{ "MY" , "MALAYSIA" , "ASIAOCEANIA" , "false", "0" },
		{ "MV" , "MALDIVES" , "ASIAOCEANIA" , "false", "0" },
		{ "ML" , "MALI" , "AFRICA" , "true", "2130837564" },
		{ "MT" , "MALTA" , "DK" , "false", "0" },
		{ "MH" , "MARSHALL ISLANDS" , "DK" , "false", "0" },
		{ "MQ" , "MARTINIQUE" , "DK" , "false", "0" },
		{ "MR" , "MAURITANIA" , "DK" , "false", "0" },
		{ "MU" , "MAURITIUS" , "ASIAOCEANIA" , "false", "0" },
		{ "YT" , "MAYOTTE" , "DK" , "false", "0" },
		{ "MX" , "MEXICO" , "NAMERICA" , "true", "2130837565" },
		{ "FM" , "MICRONESIA, FEDERATED STATES OF" , "DK" , "false", "0" },
		{ "MD" , "MOLDOVA, REPUBLIC OF" , "EUROPE" , "false", "0" },
		{ "MC" , "MONACO" , "DK" , "false", "0" },
		{ "MN" , "MONGOLIA" , "ASIAOCEANIA" , "false", "0" },
		{ "MS" , "MONTSERRAT" , "DK" , "false", "0" },
		{ "MA" , "MOROCCO" , "AFRICA" , "false", "0" },
		{ "MZ" , "MOZAMBIQUE" , "AFRICA" , "false", "0" },
		{ "MM" , "MYANMAR" , "ASIAOCEANIA" , "false", "0" },
		{ "NA" , "NAMIBIA" , "AFRICA" , "false", "0" },
		{ "NR" , "NAURU" , "DK" , "false", "0" },
		{ "NP" , "NEPAL" , "ASIAOCEANIA" , "true", "2130837570" },
		{ "NL" , "NETHERLANDS" , "EUROPE" , "false", "2130837568" },
		{ "AN" , "NETHERLANDS ANTILLES" , "DK" , "false", "0" },
		{ "NC" , "NEW CALEDONIA" , "DK" , "false", "0" },
		{ "NZ" , "NEW ZEALAND" , "ASIAOCEANIA" , "false", "2130837571" },
		{ "NI" , "NICARAGUA" , "NAMERICA" , "true", "2130837567" },
		{ "NE" , "NIGER" , "AFRICA" , "false", "0" },
		{ "NG" , "NIGERIA" , "AFRICA" , "true", "2130837566" },
		{ "NU" , "NIUE" , "DK" , "false", "0" },
		{ "NF" , "NORFOLK ISLAND" , "DK" , "false", "0" },
		{ "MP" , "NORTHERN MARIANA ISLANDS" , "DK" , "false", "0" },
		{ "NO" , "NORWAY" , "EUROPE" , "false", "0" },
		{ "OM" , "OMAN" , "ASIAOCEANIA" , "false", "0" },
		{ "PK" , "PAKISTAN" , "ASIAOCEANIA" , "false", "0" },
		{ "PW" , "PALAU" , "DK" , "false", "0" },
		{ "PA" , "PANAMA" , "NAMERICA" , "false", "0" },
		{ "PG" , "PAPUA NEW GUINEA" , "ASIAOCEANIA" , "false", "0" },
		{ "PY" , "PARAGUAY" , "SAMERICA" , "true", "2130837576" },
		{ "PE" , "PERU" , "SAMERICA" , "true", "2130837572" },
		{ "PH" , "PHILIPPINES" , "ASIAOCEANIA" , "false", "2130837573" },
		{ "PN" , "PITCAIRN" , "DK" , "false", "0" },
		{ "PL" , "POLAND" , "EUROPE" , "true", "2130837574" },
		{ "PT" , "PORTUGAL" , "EUROPE" , "false", "2130837575" },
		{ "PR" , "PUERTO RICO" , "NAMERICA" , "false", "0" },
		{ "QA" , "QATAR" , "ASIAOCEANIA" , "false", "0" },
		{ "RE" , "REUNION" , "DK" , "false", "0" },
		{ "RO" , "ROMANIA" , "EUROPE" , "true", "2130837577" },
		{ "RU" , "RUSSIA" , "ASIAOCEANIA" , "true", "2130837578" },
		{ "RW" , "RWANDA" , "AFRICA" , "false", "0" },
		{ "KN" , "SAINT KITTS AND NEVIS" , "DK" , "false", "0" },
		{ "LC" , "SAINT LUCIA" , "DK" , "false", "0" },
		{ "VC" , "SAINT VINCENT AND THE GRENADINES" , "DK" , "false", "0" },
		{ "WS" , "SAMOA" , "ASIAOCEANIA" , "false", "0" },
		{ "SM" , "SAN MARINO" , "DK" , "false", "0" },
		{ "ST" , "SAO TOME AND PRINCIPE" , "DK" , "false", "0" },
		{ "SA" , "SAUDI ARABIA" , "ASIAOCEANIA" , "false", "2130837579" },
		{ "SN" , "SENEGAL" , "AFRICA" , "false", "0" },
		{ "SC" , "SEYCHELLES" , "DK" , "false", "0" },
		{ "SL" , "SIERRA LEONE" , "AFRICA" , "false", "0" },
		{ "SG" , "SINGAPORE" , "ASIAOCEANIA" , "false", "0" },
		{ "SK" , "SLOVAKIA (Slovak Republic)" , "EUROPE" , "false", "0" },
		{ "SI" , "SLOVENIA" , "EUROPE" , "false", "0" },
		{ "SB" , "SOLOMON ISLANDS" , "DK" , "false", "0" },
		{ "SO" , "SOMALIA" , "AFRICA" , "false", "2130837582" },
		{ "ZA" , "SOUTH AFRICA" , "AFRICA" , "true", "2130837596" },
		{ "GS" , "SOUTH GEORGIA AND SOUTH S.S." , "DK" , "false", "0" },
		{ "ES" , "SPAIN" , "EUROPE" , "true", "2130837538" },
		{ "LK" , "SRI LANKA" , "ASIAOCEANIA" , "true", "2130837562" },
		{ "SH" , "ST. HELENA" , "DK" , "false", "0" },
		{ "PM" , "ST. PIERRE AND MIQUELON" , "DK" , "false", "0" },
		{ "SD" , "SUDAN" , "AFRICA" , "false", "2130837580" },
		{ "SR" , "SURINAME" , "SAMERICA" , "true", "2130837583" },
		{ "SJ" , "SVALBARD AND JAN MAYEN ISLANDS" , "DK" , "false", "0" },
		{ "SZ" , "SWAZILAND" , "AFRICA" , "false", "0" },
		{ "SE" , "SWEDEN" , "EUROPE" , "true", "2130837581" },
		{ "CH" , "SWITZERLAND" , "EUROPE" , "true", "2130837524" },
		{ "SY" , "SYRIAN ARAB REPUBLIC" , "ASIAOCEANIA" , "false", "0" },
		{ "TW" , "TAIWAN, PROVINCE OF CHINA" , "ASIAOCEANIA" , "false", "0" },
		{ "TJ" , "TAJIKISTAN" , "ASIAOCEANIA" , "false", "0" },
		{ "TZ" , "TANZANIA" , "AFRICA" , "true", "2130837588" },
		{ "TH" , "THAILAND" , "ASIAOCEANIA" , "false", "0" },
		{ "TG" , "TOGO" , "AFRICA" , "false", "0" },
		{ "TK" , "TOKELAU" , "DK" , "false", "0" },
		{ "TO" , "TONGA" , "DK" , "false", "0" },
		{ "TT" , "TRINIDAD AND TOBAGO" , "NAMERICA" , "true", "2130837587" },
		{ "TN" , "TUNISIA" , "DK" , "false", "0" },
		{ "TR" , "TURKEY" , "EUROPE" , "true", "2130837586" },
		{ "TM" , "TURKMENISTAN" , "ASIAOCEANIA" , "false", "0" },
		{ "TC" , "TURKS AND CAICOS ISLANDS" , "DK" , "false", "0" },
		{ "TV" , "TUVALU" , "DK" , "false", "0" },
		{ "UG" , "UGANDA" , "AFRICA" , "true", "2130837590" },
		{ "UA" , "UKRAINE" , "EUROPE" , "true", "2130837589" },
		{ "AE" , "UNITED ARAB EMIRATES" , "ASIAOCEANIA" , "false", "0" },
		{ "GB" , "UNITED KINGDOM" , "EUROPE" , "true", "2130837541" },
		{ "US" , "UNITED STATES OF AMERICA" , "NAMERICA" , "true", "2130837591" },
		{ "UM" , "U.S. MINOR ISLANDS" , "DK" , "false", "0" },
		{ "UY" , "URUGUAY" , "SAMERICA" , "true", "2130837592" },
		{ "UZ" , "UZBEKISTAN" , "ASIAOCEANIA" , "false", "0" },
		{ "VU" , "VANUATU" , "DK" , "false", "0" },
		{ "VE" , "VENEZUELA" , "SAMERICA" , "true", "2130837594" },
		{ "VN" , "VIETNAM" , "ASIAOCEANIA" , "false", "2130837595" },
		{ "VG" , "VIRGIN ISLANDS (BRITISH)" , "DK" , "false", "0" },
		{ "VI" , "VIRGIN ISLANDS (U.S.)", "DK" , "false", "0"},
		{ "WF" , "WALLIS AND FUTUNA ISLANDS" , "DK" , "false", "0" },
		{ "EH" , "WESTERN SAHARA" , "AFRICA" , "false", "0" },
		{ "YE" , "YEMEN" , "ASIAOCEANIA" , "false", "0" },
		{ "ZM" , "ZAMBIA" , "AFRICA" , "false", "2130837597" },
		{ "ZW" , "ZIMBABWE" , "AFRICA" , "true", "2130837598" }
	};

	// These here are some constant strings
	public final String SETTINGS_GOOGLE_CHARTS_STRING = "SETTINGS_GOOGLE_CHARTS";
	/**
	 * These keys name entries inside the play settings file. They are instance fields, so only
	 * instance methods such as loadGameSettings can use them; the static helpers cannot.
	 */
	public final String SETTINGS_ANSWER_LINKS_STRING = "SETTINGS_ANSWER_LINKS";
	public final String SETTINGS_ANIMATIONS_STRING = "SETTINGS_ANIMATIONS";
	
	/**
	 * This is a helper method to convert the REGION_CATEGORY enum into a string that can be
	 * used in the Intro typemasks
	 * @return
	 */
	public static String getRegionString() {
		// The empty string stays as the result only if no case matches. A null REGION_CATEGORY
		// throws NullPointerException at the switch.
		String regionStr = "";
		switch(REGION_CATEGORY) {
		case SAMERICA:
			regionStr = "South America";
			break;
		case NAMERICA:
			regionStr = "North America";
			break;
		case AFRICA:
			regionStr = "Africa";
			break;
		case ASIAOCEANIA:
			regionStr = "Asia and Oceania";
			break;
		case EUROPE:
			regionStr = "Europe";
			break;
		}
		return regionStr;
	}
	
	/**
	 * This is a helper method to convert the REGION_CATEGORY enum into a string that is 
	 * more easily matched to the quizCodes list.
	 * @return
	 */
	public static String getRegionStringAbbrev() {
		// Each case returns exactly its constant's name, so the result equals
		// REGION_CATEGORY.name(). That is the form stored in the third column of quizCodes and
		// used in score keys.
		String regionStr = "";
		switch(REGION_CATEGORY) {
		case SAMERICA:
			regionStr = "SAMERICA";
			break;
		case NAMERICA:
			regionStr = "NAMERICA";
			break;
		case AFRICA:
			regionStr = "AFRICA";
			break;
		case ASIAOCEANIA:
			regionStr = "ASIAOCEANIA";
			break;
		case EUROPE:
			regionStr = "EUROPE";
			break;
		}
		return regionStr;
	}
	
	/**
	 * This function assigns settings values from a set of strings which are retrieved
	 * from the game setting file. A missing value counts as "ON".
	 */
	public void loadGameSettings() {
		// The file name does not include USER_NAME, so these play settings are the same for every
		// user. MODE_PRIVATE limits the file to this app.
		SharedPreferences gamePlaySettings = getSharedPreferences		
				(GAME_SETTINGS_STRING + SETTINGS_LITERAL, MODE_PRIVATE);		
		
		// Only a stored value equal to "OFF" in any letter case turns a flag off. A missing key
		// defaults to "ON", and any other text, such as "no", also leaves the flag on. Each flag
		// is set in both branches, so a value left from an earlier load is always overwritten.
		if(gamePlaySettings.getString(SETTINGS_GOOGLE_CHARTS_STRING, "ON").
				equalsIgnoreCase("OFF")) {
			SETTINGS_GOOGLE_CHARTS = false;
		} else {
			SETTINGS_GOOGLE_CHARTS = true;
		}
		
		if(gamePlaySettings.getString(SETTINGS_ANSWER_LINKS_STRING, "ON").
				equalsIgnoreCase("OFF")) {
			SETTINGS_ANSWER_LINKS = false;
		} else {
			SETTINGS_ANSWER_LINKS = true;
		}
		
		if(gamePlaySettings.getString(SETTINGS_ANIMATIONS_STRING, "ON").
				equalsIgnoreCase("OFF")) {
			SETTINGS_ANIMATIONS = false;
		} else {
			SETTINGS_ANIMATIONS = true;
		}
	}
	
	/**
	 * This function steps through the quizCodes list and returns the 'id' (pos in list) associated with that
	 * country name. If no country is found, it returns -1 instead.
	 * @param coName
	 * @return
	 */
	public int getQuizCode(String coName) {
		// Scans the name column (index 1) from the top, ignoring case. The loop breaks at the
		// first match, so with duplicate names the lowest index wins.
		int i = 0;
		while(i < quizCodes.length) {
			// A null coName never matches, because equalsIgnoreCase returns false for null, so the
			// scan runs to the end and the result is -1.
			if(quizCodes[i][1].equalsIgnoreCase(coName)) {
				break;
			}
			i++;
		}
		
		// Reaching the end without a break means there was no match. For example, "argentina"
		// stops at index 9 and 9 is returned, while "Atlantis" runs to the table length and
		// becomes -1.
		if(i == quizCodes.length) {
			i = -1;
		}
		
		return i;
	}
	
	/**
	 * This is a kludgy way to get charts from google. 
	 * @param id
	 * @return
	 */
	public String getCountryChartURL(int id) {
		// id indexes quizCodes directly, so it must lie between 0 and quizCodes.length - 1.
		// Passing the -1 from a failed getQuizCode throws ArrayIndexOutOfBoundsException. Only
		// column 0, the two-letter code, goes into the chld parameter; for id 9 the URL ends with
		// "&chld=AR&chco=B3BCC0|800000".
		String url_part1 = "http://chart.apis.google.com/chart?cht=map:auto&chs=540x540";
		String countryString = "&chld=" + quizCodes[id][0];
		String colorString = "&chco=B3BCC0|800000";
		return url_part1 + countryString + colorString;
	}
	/**
	 * This is a kludgy way to get charts from Google. The map chart for the country at
	 * position 'id' in quizCodes is downloaded and returned as a Drawable (null on failure).
	 * @param id
	 * @return
	 */
	public Drawable getCountryChartDrawable(int id) {
		// Builds the same URL as getCountryChartURL, so a change to any of these strings needs the
		// same change in that method.
		String url_part1 = "http://chart.apis.google.com/chart?cht=map:auto&chs=540x540";
		String countryString = "&chld=" + quizCodes[id][0];
		String colorString = "&chco=B3BCC0|800000";
		String mUrl = url_part1 + countryString + colorString;
		
		// The calling thread waits until the download finishes or fails, because fetch opens and
		// reads the connection on that same thread.
		Drawable d = ImageOperations(this, mUrl, "mapimage");

		return d;
	}
	

	/**
	 * This image operations method is a java.net call to map images. The image at the given
	 * URL is read into a Drawable; null is returned if it can't be loaded.
	 * @param ctx
	 * @param mUrl
	 * @param saveFilename
	 * @return
	 */
	public Drawable ImageOperations(Context ctx, String mUrl, String saveFilename) {
		// Stays null when fetching or decoding fails, so callers must handle a null Drawable.
		Drawable d = null;

		try {
			// The object returned by fetch is cast to InputStream. Try-with-resources closes the
			// stream after decoding, whether decoding succeeds or throws.
			try (InputStream in = (InputStream) this.fetch(mUrl)) {
				// createFromStream returns null when the bytes cannot be decoded as an image. The
				// second argument is only a source name.
				d = Drawable.createFromStream(in, "src");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}
	
    /**
     * Parses the address, opens it and returns whatever the content handler for the response type
     * produces. Throws MalformedURLException for a bad address and IOException when connecting or
     * reading fails.
     */
    public Object fetch(String address) throws MalformedURLException,IOException {
        URL url = new URL(address);
        Object content = url.getContent();
        return content;
   }
	
	/**
	 * 
	 * This is a little helper for when all of the countries have to be added up.
	 * 
	 * @param regionStr
	 * @return
	 */
	public int getNumCountries(String regionStr) {
		// The key is SCORES_STRING + COUNTRIES_LITERAL + region, for example
		// "Score_CountriesEUROPE", and a missing key reads as "0". The count is stored as a string
		// and parsed here, so non-numeric text throws NumberFormatException.
		int numCountries = (Integer.parseInt(mGameSettings.getString( 
									SCORES_STRING + COUNTRIES_LITERAL + regionStr, "0")));
		return numCountries;
	}
	
	/**
	 * Adds up the completed countries of all regions for the current user.
	 * @return
	 */
	public int getNumCountriesTotal() {
		// Points the shared mGameSettings at the current USER_NAME's file first, so the five
		// getNumCountries calls below read that user's counts. The change stays in effect after
		// this method returns.
		mGameSettings = getSharedPreferences(GAME_SETTINGS_STRING + USER_NAME,
				MODE_PRIVATE);
		
		int numCountries = 0;
		// The region keys are the REGIONS constant names, as returned by getRegionStringAbbrev().
		// For example, stored counts of 3, 0, 5, 2 and 1 give a total of 11.
		numCountries += getNumCountries("AFRICA");
		numCountries += getNumCountries("ASIAOCEANIA");
		numCountries += getNumCountries("EUROPE");
		numCountries += getNumCountries("NAMERICA");
		numCountries += getNumCountries("SAMERICA");
		
		return numCountries;
	}
	


	/*
	 * Converts a region display name into its quizCodes abbreviation, or null if unknown.
	 */
	public static String getRegionStringAbbrev(String typemask) {
		// Reverses getRegionString: it matches the five display names, ignoring case, and returns
		// the matching quizCodes region key. Any other text leaves the result null, and a null
		// typemask throws NullPointerException.
		String outputString = null;
		
        if(typemask.equalsIgnoreCase("Africa")) {
        	outputString = "AFRICA";
        } else if(typemask.equalsIgnoreCase("Asia and Oceania")) {
        	outputString = "ASIAOCEANIA";
        } else if(typemask.equalsIgnoreCase("Europe")) {
        	outputString = "EUROPE";
        } else if(typemask.equalsIgnoreCase("North America")) {
        	outputString = "NAMERICA";
        } else if(typemask.equalsIgnoreCase("South America")) {
        	outputString = "SAMERICA";
        }
        
        return outputString;
	}
	
	public int determineNumQuestions() {
		// Any category not matched by the checks below keeps this value.
		int numQuestions = 10; // use this for the country quiz

		// The checks run in order, all ignoring case. "PRACTICE" uses the adjustable
		// PRACTICE_BATCH, the five region display names give 20 and "EARTH" gives 30. For example,
		// "south america" yields 20, and a country name yields the default 10.
		if(QUESTION_CATEGORY.equalsIgnoreCase("PRACTICE")) {
			numQuestions = PRACTICE_BATCH;
		} else if(QUESTION_CATEGORY.equalsIgnoreCase("Africa") || 
				QUESTION_CATEGORY.equalsIgnoreCase("Asia and Oceania") ||
				QUESTION_CATEGORY.equalsIgnoreCase("Europe") ||
				QUESTION_CATEGORY.equalsIgnoreCase("North America") ||
				QUESTION_CATEGORY.equalsIgnoreCase("South America")) {
			numQuestions = 20; // use this for the region quiz
		} else if(QUESTION_CATEGORY.equalsIgnoreCase("EARTH")) {
			numQuestions = 30; // use this for the earth quiz
		}
		
		return numQuestions;
	}
}
