package com.norveto.cloudp.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringHelper {


	/**
	 * Only characters in U+4E00 to U+9FA5 are converted, taking the first reading of a character
	 * that has several, and ü is written as v. Anything else, including Latin letters, digits and
	 * spaces, is copied unchanged.
	 */
	public static String getPingYin(String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		char[] t1;
		t1 = src.toCharArray();
		String[] t2 = new String[t1.length];
		HanyuPinyinOutputFormat t3 = new HanyuPinyinOutputFormat();
		t3.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		t3.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		t3.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder t4 = new StringBuilder();
		try {
			for (char c:t1) {
				if(Character.toString(c).matches("[\\u4E00-\\u9FA5]+")){
					t2 = PinyinHelper.toHanyuPinyinStringArray(c, t3);
					if(t2!=null&&t2.length>0&&t2[0]!=null) {
						t4.append(t2[0]);
					}
				}
				else {
					t4.append(Character.toString(c));
				}
			}
			return t4.toString();
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return t4.toString();
	}

	public static String getPingYinForPengchat(String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		String pinyin = getPingYin(src).toLowerCase();
		String head;
		if(TextUtils.isEmpty(pinyin)){
			head = "";
		}
		else{
			head = pinyin.substring(0,1);
		}
		// The pattern must match exactly one non-letter character, so "1abc" becomes "#", while an
		// empty pinyin stays empty.
		if(head.matches("[^A-Za-z]")) {
			pinyin="#";
		}
		return pinyin;
	}

	/*******************************************************************************
	 * Description: get the first char of pingyin Return: Parameters: *
	 * 
	 * @param src
	 * @return
	 ******************************************************************************/
	public static String getHeadChar(String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		char t1 = src.charAt(0);
		String headp = "";
		String[] temp ;
		temp = PinyinHelper.toHanyuPinyinStringArray(t1);
		if(temp!=null){
			// Without an output format, the first reading still begins with its initial letter. A
			// non-Chinese character is kept as is before upper-casing.
			headp = headp+temp[0].charAt(0);
		}
		else {
			headp = headp+t1;
		}
		return headp.toUpperCase();
	}

	public static String getLastChar(String src) {
		if (TextUtils.isEmpty(src)) {
			return "";
		}
		return src.substring(src.length()-1,src.length());
	}

	/**
	 * Builds initials. Each Chinese character gives the first letter of its first reading, and
	 * each digit is kept. For other characters, only the first of each space-separated run is
	 * kept, and a Chinese character or digit also restarts that run. So "ab cd" gives "ac" and
	 * "3ab" gives "3a".
	 */
	public static String getPinYinHeadChar(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		String convert = "";
		char word = ' ';
		char lastword = ' ';
		for (int j = 0; j < str.length(); j++) {
			word = str.charAt(j);
			if(Character.toString(word).matches("[\\u4E00-\\u9FA5]+")){
				String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
				if (pinyinArray != null) {
					convert += pinyinArray[0].charAt(0);
				} else {
					convert += word;
				}
				lastword = ' ';
			}
			else if(Character.toString(word).matches("[0-9]+")){
				convert += word;
				lastword = ' ';
			}
			else {
				if(word != ' '&& lastword == ' ')
				{
					convert += word;
				}
				lastword = word;
			}
		}
		return convert.toLowerCase();
	}

	public static String doReplaceNullStr(String src)
	{
		if(TextUtils.isEmpty(src))
		{
			return src;
		}
		// Null or empty input is returned as is, and the text "null" in any letter case becomes
		// empty.
		src = src.equalsIgnoreCase("null")?"":src;
		return src;
	}

	public static String dealWithMobileStr(String src)
	{
		if(TextUtils.isEmpty(src))
		{
			return src;
		}
		// Strips spaces and hyphens, so "12 34-56" becomes "123456".
		src = src.replace(" ","");
		src = src.replace("-","");

		return src;
	}

	/**
	 * string 转 unicode
	 * @param string
	 * @return
     */
	public static String string2Unicode(String string) {
		if(TextUtils.isEmpty(string)){
			return "";
		}
		StringBuffer unicode = new StringBuffer();
		for (int i = 0; i < string.length(); i++) {
			// 取出每一个字符
			char c = string.charAt(i);
			// 转换为unicode
			unicode.append("\\u" + Integer.toHexString(c));
		}
		return unicode.toString();
	}

	/**
	 * unicode 转 string
	 * @param unicode
	 * @return
     */
	public static String unicode2String(String unicode) {
		if(TextUtils.isEmpty(unicode)){
			return "";
		}
		StringBuffer string = new StringBuffer();
		String[] hex = unicode.split("\\\\u");
		for (int i = 1; i < hex.length; i++) {
			// 转换出每一个代码点
			int data = Integer.parseInt(hex[i], 16);
			// 追加成string
			string.append((char) data);
		}
		return string.toString();
	}

}
