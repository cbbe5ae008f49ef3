/*
 * Carries one article of a day's list into DataContentActivity, which reads it back from an intent
 * extra, hence Serializable; the fields are set one by one and read through plain getters.
 */
package velreto.funnyList.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * One article of a day's funny list. imgList holds maps with imgK (an image's URL) and imgTypeK
 * for K from 1 to imgNum; imgPossion 0 puts the images above the text, any other value below it.
 */
public class DataContent implements Serializable {

	private static final long serialVersionUID = 1L;
	private long id;
	private String title;
	private String date;
	private String time;
	private String text;
	/**
	 * DataContentActivity reads imgList entries 0 to imgNum − 1, so imgList must hold at least
	 * imgNum maps.
	 */
	private int imgNum;
	private int imgPossion;
	/**
	 * No setter: the list is filled in place through getImgList, which hands out this same list.
	 */
	private ArrayList<Map> imgList = new ArrayList<Map>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getImgNum() {
		return imgNum;
	}

	public void setImgNum(int imgNum) {
		this.imgNum = imgNum;
	}

	public int getImgPossion() {
		return imgPossion;
	}

	public void setImgPossion(int imgPossion) {
		this.imgPossion = imgPossion;
	}

	public ArrayList<Map> getImgList() {
		return imgList;
	}
}
