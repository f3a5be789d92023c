package com.lanvidor.fakecalleridnumberfree;

/**
 * Plain holder for one caller entry; every field is package-visible and is set exactly as given,
 * with no checks and no defaults beyond Java's.
 */
public class Contact {
	int _id;
	String _name;
	String _phone_number;
	String _vibration;
	String _count;
	String _avatar;
	byte[] _photo;

	// Empty constructor
	public Contact() {

	}

	// constructor
	public Contact(int id, String name, String phone_number,String vibration,String
			count,String avatar, byte[] photo) {
		this._id = id;
		this._name = name;
		this._phone_number = phone_number;
		this._vibration = vibration;
		this._count = count;
		this._avatar = avatar;
		// The array is stored as given, not copied, so later changes to it show through getPhoto.
		this._photo = photo;
	}

	// constructor
	public Contact(String name, String phone_number,String vibration,String
			count,String avatar, byte[] photo) {
		this._name = name;
		this._phone_number = phone_number;
		this._photo = photo;
		this._vibration=vibration;
		this._count=count;
		this._avatar = avatar;
	}

	// getting ID
	public int getID() {
		return this._id;
	}

	// setting id
	public void setID(int id) {
		this._id = id;
	}

	// getting name
	public String getName() {
		return this._name;
	}

	// setting name
	public void setName(String name) {
		this._name = name;
	}

	// getting phone number
	public String getPhoneNumber() {
		return this._phone_number;
	}

	// setting phone number
	public void setPhoneNumber(String phone_number) {
		this._phone_number = phone_number;
	}

	// getting vibration option
	public  String getVibration(){
		return this._vibration;
	}

	// setting vibration option
	public void set_vibration(String vibration){
		this._vibration=vibration;
	}

	// getting countdown time
	public String getCountTime(){
		return this._count;
	}

	// setting count down time
	public void set_countTime(String
			count) {
		this._count = count;
	}

	// getting avatar number
	public String getAvatar(){
		return this._avatar;
	}

	//setting avatar number
	public void set_avatar(String avatar){
		this._avatar=avatar;
	}

	// getting image
	public byte[] getPhoto() {
		return this._photo;
	}

	// setting image
	public void setPhoto(byte[] photo) {
		this._photo = photo;
	}

}
