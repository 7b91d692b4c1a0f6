/*
 * Builds, once at class load, the fixed table of Weapon objects that the rest of the app looks up
 * by index. Each entry is made by one Weapon.Builder chain that ends in create(). Entries are
 * single shared instances, so a sound player set on one through setSoundPlayer stays attached to
 * it for later draws.
 */
package com.zendaren.gunshootscream;

import android.graphics.Color;

/**
 * A saved index outside 0 to weapons.length - 1 makes the array lookup in MovingView throw, so
 * stored values must stay within range whenever entries are removed.
 */
public class WeaponData
{
	/**
	 * The array position is the value saved under "POSITION" and read back by MovingView, so
	 * inserting, removing or reordering entries changes which weapon a saved choice shows. Entries
	 * 0 to 16 are handguns and 17 to 22 are rifles, 23 in all. Every entry must pass a non-empty
	 * fight sound array, since playFightSound always indexes into it. Only Colt has two fight
	 * sounds, so only its shots vary. Sound resources may be shared between entries, as the reload
	 * sounds are. The capacity string given to setDanrong and the capacity written in the info
	 * text are separate values that nothing checks against each other. No entry passes NO_SOUND to
	 * setSelectedSound, so each plays a reload sound when chosen. All backgrounds are Color.BLACK.
	 */
	public static Weapon weapons[] =
	{
		new Weapon.Builder()
			.setWeaponName("M1917")
			.setImgRes(R.drawable.m1917)
			.setIconResId(R.drawable.m1917_icon)
			.setFireResId(R.drawable.m1917_fire)
			.setDanrong("6")
			.setwpInfo("Origin:American; Caliber:11.43mm ; weight:1140g ;1917; capacity: 6")
			.setFightSounds( new int[]
			{
				R.raw.m1917
			}
			)
			.setSelectedSound(R.raw.reload1)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("Colt")
			.setImgRes(R.drawable.colt)
			.setIconResId(R.drawable.colt_icon)
			.setFireResId(R.drawable.colt_fire)
			.setDanrong("6")
			.setwpInfo("Origin:American; Caliber:9mm ; weight:1190g; Length:229mm; 1986; capacity:6")
			.setFightSounds( new int[]
			{
				R.raw.colt, R.raw.colt1
			}
			)
			.setSelectedSound(R.raw.reload2)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("SW M19")
			.setImgRes(R.drawable.m19)
			.setIconResId(R.drawable.m19_icon)
			.setFireResId(R.drawable.m19_fire)
			.setDanrong("6")
			.setwpInfo("Origin:American; Caliber:9mm ; weight:865g; Length:191mm; capacity:6")
			.setFightSounds( new int[]
			{
				R.raw.p99_1
			}
			)
			.setSelectedSound(R.raw.reload3)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("P210")
			.setImgRes(R.drawable.p210)
			.setIconResId(R.drawable.p210_icon)
			.setFireResId(R.drawable.p210_fire)
			.setDanrong("8")
			.setwpInfo("Origin:Sweden; Caliber:9mm ; weight:900g; Length:215mm; capacity:8")
			.setFightSounds( new int[]
			{
				R.raw.p210
			}
			)
			.setSelectedSound(R.raw.reload5)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("CZ75")
			.setImgRes(R.drawable.cz75)
			.setIconResId(R.drawable.cz75_icon)
			.setFireResId(R.drawable.cz75_fire)
			.setDanrong("15")
			.setwpInfo("Origin:Czech; Caliber:9mm ; weight:985g; Length:205mm; capacity:15")
			.setFightSounds( new int[]
			{
				R.raw.cz75
			}
			)
			.setSelectedSound(R.raw.reload1)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("CZ83")
			.setImgRes(R.drawable.cz83)
			.setIconResId(R.drawable.cz83_icon)
			.setFireResId(R.drawable.cz83_fire)
			.setDanrong("4")
			.setwpInfo("Origin:Czech; Caliber:7.65mm ; weight:750g; Length:172mm")
			.setFightSounds( new int[]
			{
				R.raw.china84
			}
			)
			.setSelectedSound(R.raw.reload2)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("M84")
			.setImgRes(R.drawable.m84)
			.setIconResId(R.drawable.m84_icon)
			.setFireResId(R.drawable.m84_fire)
			.setDanrong("13")
			.setwpInfo("Origin:Italy; Caliber:9mm ; weight:660g; Length:172mm; capacity:13")
			.setFightSounds( new int[]
			{
				R.raw.m84
			}
			)
			.setSelectedSound(R.raw.reload2)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("QSW06")
			.setImgRes(R.drawable.qsw06)
			.setIconResId(R.drawable.qsw06_icon)
			.setFireResId(R.drawable.qsw06_fire)
			.setDanrong("20")
			.setwpInfo("Origin:China; Caliber:5.8mm ; weight:<1kg; Length:195mm; capacity:20")
			.setFightSounds( new int[]
			{
				R.raw.qsw06
			}
			)
			.setSelectedSound(R.raw.reload4)
			.setBackgroundColor(Color.BLACK)
			.create()  ,

		new Weapon.Builder()
			.setWeaponName("M93R")
			.setImgRes(R.drawable.m93r)
			.setIconResId(R.drawable.m93r_icon)
			.setFireResId(R.drawable.m93r_fire)
			.setDanrong("15")
			.setwpInfo("Origin:Italy; Caliber:9mm ; weight:1120g; Length:195mm; capacity:15")
			.setFightSounds( new int[]
			{
				R.raw.m93r
			}
			)
			.setSelectedSound(R.raw.reload3)
			.setBackgroundColor(Color.BLACK)
			.create()  ,		

		new Weapon.Builder()
			.setWeaponName("HSC")
			.setImgRes(R.drawable.hsc)
			.setIconResId(R.drawable.hsc_icon)
			.setFireResId(R.drawable.hsc_fire)
			.setDanrong("8")
			.setwpInfo("Origin:German; Caliber:7.65mm ; weight:720g; Length:160mm; capacity:8")
			.setFightSounds( new int[]
			{
				R.raw.hsc 
			}
			)
			.setSelectedSound(R.raw.reload4)
			.setBackgroundColor(Color.BLACK)
			.create()
	      ,
			
		new Weapon.Builder()
			.setWeaponName("COP")
			.setImgRes(R.drawable.cop)
			.setIconResId(R.drawable.cop_icon)
			.setFireResId(R.drawable.cop_fire)
			.setDanrong("4")
			.setwpInfo("Origin:America; Caliber:9mm ; weight:795g; Length:140mm; capacity:4")
			.setFightSounds( new int[]
			{
				R.raw.cop 
			}
			)
			.setSelectedSound(R.raw.reload5)
			.setBackgroundColor(Color.BLACK)
			.create()
		   ,

		new Weapon.Builder()
			.setWeaponName("P99")
			.setImgRes(R.drawable.p99)
			.setIconResId(R.drawable.p99_icon)
			.setFireResId(R.drawable.p99_fire)
			.setDanrong("8")
			.setwpInfo("Origin:German; Caliber:9mm ; weight:850g; Length:215mm; capacity:8")
			.setFightSounds( new int[]
			{
				R.raw.p99 
			}
			)
			.setSelectedSound(R.raw.reload1)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("Colt380")
			.setImgRes(R.drawable.colt380)
			.setIconResId(R.drawable.colt380_icon)
			.setFireResId(R.drawable.colt380_fire)
			.setDanrong("7")
			.setwpInfo("Origin:American; Caliber:9mm ; weight:615g; Length:152mm; capacity:7")
			.setFightSounds( new int[]
			{
				R.raw.colt380 
			}
			)
			.setSelectedSound(R.raw.reload4)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("M1911A1")
			.setImgRes(R.drawable.m1911a1)
			.setIconResId(R.drawable.m1911a1_icon)
			.setFireResId(R.drawable.m1911a1_fire)
			.setDanrong("7")
			.setwpInfo("Origin:America; Caliber:11.43mm ; weight:1130g; Length:219mm; capacity:7")
			.setFightSounds( new int[]
			{
				R.raw.m1911a1 
			}
			)
			.setSelectedSound(R.raw.reload3)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("M9")
			.setImgRes(R.drawable.m9)
			.setIconResId(R.drawable.m9_icon)
			.setFireResId(R.drawable.m9_fire)
			.setDanrong("15")
			.setwpInfo("Origin:America; Caliber:9mm ; weight:1145g; Length:217mm; capacity: 15")
			.setFightSounds( new int[]
			{
				R.raw.m9 
			}
			)
			.setSelectedSound(R.raw.reload4)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("M500")
			.setImgRes(R.drawable.m500)
			.setIconResId(R.drawable.m500_icon)
			.setFireResId(R.drawable.m500_fire)
			.setDanrong("5")
			.setwpInfo("Origin:America; Caliber:12.7mm ; weight:2320g; Length:457mm; capacity: 5")
			.setFightSounds( new int[]
			{
				R.raw.m500 
			}
			)
			.setSelectedSound(R.raw.reload5)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("HK USP")
			.setImgRes(R.drawable.hkusp)
			.setIconResId(R.drawable.hkusp_icon)
			.setFireResId(R.drawable.hkusp_fire)
			.setDanrong("16")
			.setwpInfo("Origin:Germany; Caliber:9mm ; weight:753g; Length:194mm; capacity: 16")
			.setFightSounds( new int[]
			{
				R.raw.hkusp 
			}
			)
			.setSelectedSound(R.raw.reload6)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		/////////////////////////////Rifle/////////////////////////////

		new Weapon.Builder()
			.setWeaponName("XM8")
			.setImgRes(R.drawable.xm8)
			.setIconResId(R.drawable.xm8_icon)
			.setFireResId(R.drawable.xm8_fire)
			.setDanrong("30")
			.setwpInfo("Origin:America; Caliber:5.56mm ; weight:2900g; Length:845.8mm; Range:400 meters; capacity: 30")
			.setFightSounds( new int[]
			{
				R.raw.xm8 
			}
			)
			.setSelectedSound(R.raw.rifle_reload7)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("SCAR")
			.setImgRes(R.drawable.scar)
			.setIconResId(R.drawable.scar_icon)
			.setFireResId(R.drawable.scar_fire)
			.setDanrong("30")
			.setwpInfo("Origin:America; Caliber:5.56mm/7.62mm ; weight:3280g; Length:838mm; capacity: 30")
			.setFightSounds( new int[]
			{
				R.raw.scar 
			}
			)
			.setSelectedSound(R.raw.reload1)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("FAMAS")
			.setImgRes(R.drawable.famas)
			.setIconResId(R.drawable.famas_icon)
			.setFireResId(R.drawable.famas_fire)
			.setDanrong("30")
			.setwpInfo("Origin:France; Caliber:5.56mm; weight:3610g; Length:757mm; Range:300 meters; capacity: 30")
			.setFightSounds( new int[]
			{
				R.raw.famas
			}
			)
			.setSelectedSound(R.raw.reload2)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("M16A2")
			.setImgRes(R.drawable.m16a2)
			.setIconResId(R.drawable.m16a2_icon)
			.setFireResId(R.drawable.m16a2_fire)
			.setDanrong("30")
			.setwpInfo("Origin:America; Caliber:5.56mm ; weight:3400g; Length:1000mm; capacity: 30")
			.setFightSounds( new int[]
			{
				R.raw.m16a2 
			}
			)
			.setSelectedSound(R.raw.reload1)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("AR18")
			.setImgRes(R.drawable.ar18)
			.setIconResId(R.drawable.ar18_icon)
			.setFireResId(R.drawable.ar18_fire)
			.setDanrong("20")
			.setwpInfo("Origin:America; Caliber:5.56mm ; weight:3170g; Length:940mm; capacity: 20")
			.setFightSounds( new int[]
			{
				R.raw.ar18 
			}
			)
			.setSelectedSound(R.raw.reload3)
			.setBackgroundColor(Color.BLACK)
			.create()
		 ,

		new Weapon.Builder()
			.setWeaponName("SVDS")
			.setImgRes(R.drawable.svds)
			.setIconResId(R.drawable.svds_icon)
			.setFireResId(R.drawable.svds_fire)
			.setDanrong("10")
			.setwpInfo("Origin:Russia; Caliber:7.62mm ; weight:3700g; Length:1220mm; capacity: 10")
			.setFightSounds( new int[]
			{
				R.raw.svds 
			}
			)
			.setSelectedSound(R.raw.reload2)
			.setBackgroundColor(Color.BLACK)
			.create()
		 
	};
}
