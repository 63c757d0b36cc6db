/*
 * Gives the rest of the app one object for every local database read and write, and each method
 * hands its arguments, in the same order, to one method of the shared CMNDEFDao, returning that
 * method's result unchanged. No data is cached, checked, converted or moved to another thread
 * here. The methods fall into parallel families for Sir, Ido, Shk, Tan and Uri records. Each
 * family has list, sum, per-id, flag, delete and insert calls whose key arguments must match one
 * another for the same records. The repository enforces no call order, so any sequence a screen or
 * send job relies on must be kept by its caller.
 */
package com.dorsavio.stormhtsystem.ui

import com.dorsavio.stormhtsystem.db.CMNDEFDao
import com.dorsavio.stormhtsystem.db.KpnKeyRec
import com.dorsavio.stormhtsystem.db.NykShohinKinSu
import com.dorsavio.stormhtsystem.db.NykYtiDetlRec
import com.dorsavio.stormhtsystem.db.NykYtiListRec
import com.dorsavio.stormhtsystem.db.PDSHOM
import com.dorsavio.stormhtsystem.db.PDSIRM
import com.dorsavio.stormhtsystem.db.PDTNTM
import com.dorsavio.stormhtsystem.db.PDTOKM
import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.db.ShohinListRec

import kotlinx.coroutines.flow.Flow

/**
 * The DAO passed in is the only state and is never replaced, so every call from one instance
 * reaches the same DAO; a caller that needs a different database must build a new repository.
 */
class myDBRepository(private val dbDao: CMNDEFDao) {
    //入荷点数取込--------------------------------------------------------------------------------------------------------------------
    fun getSirKpnYoteiList(OWNCD1: String, OWNCD2: String): Flow<List<NykYtiListRec>> {
        // The Flow comes back exactly as the DAO built it and is not collected here, so when and
        // where its query runs is up to whoever collects it.
        return dbDao.getSirKpnYoteiList(OWNCD1, OWNCD2)
    }
    /**
     * The Ido and Shk variants take the same two owner codes as the Sir one. A change to one
     * list's parameters usually has to be repeated in all three to keep the screens symmetric.
     */
    fun getIdoKpnYoteiList(OWNCD1: String, OWNCD2: String): Flow<List<NykYtiListRec>> {
        return dbDao.getIdoKpnYoteiList(OWNCD1, OWNCD2)
    }
    fun getShkKpnYoteiList(OWNCD1: String, OWNCD2: String): Flow<List<NykYtiListRec>> {
        return dbDao.getShkKpnYoteiList(OWNCD1, OWNCD2)
    }
    /**
     * The declared type is non-null NykYtiDetlRec, so this signature gives callers no null case to
     * handle for an unmatched REGNO.
     */
    fun getSirKpnYoteiDetl(OWNCD1: String, OWNCD2: String, REGNO: String): NykYtiDetlRec {
        return dbDao.getSirKpnYoteiDetl(OWNCD1, OWNCD2, REGNO)
    }
    fun getIdoKpnYoteiDetl(OWNCD1: String, OWNCD2: String, REGNO: String): NykYtiDetlRec {
        return dbDao.getIdoKpnYoteiDetl(OWNCD1, OWNCD2, REGNO)
    }
    fun getShkKpnYoteiDetl(OWNCD1: String, OWNCD2: String, REGNO: String): NykYtiDetlRec {
        return dbDao.getShkKpnYoteiDetl(OWNCD1, OWNCD2, REGNO)
    }
    /**
     * The Int is passed straight through. Any meaning for zero or for a negative count is defined
     * by the DAO query, not here.
     */
    fun getSirKpnMiKenpinsu(OWNCD1: String, OWNCD2: String, REGNO: String): Int {
        return dbDao.getSirKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
    }
    fun getIdoKpnMiKenpinsu(OWNCD1: String, OWNCD2: String, REGNO: String): Int {
        return dbDao.getIdoKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
    }
    fun getShkKpnMiKenpinsu(OWNCD1: String, OWNCD2: String, REGNO: String): Int {
        return dbDao.getShkKpnMiKenpinsu(OWNCD1, OWNCD2, REGNO)
    }
    /**
     * Writing return before a Unit call compiles only because the DAO method also returns Unit. If
     * the DAO were changed to return a row count, these wrappers would stop compiling until their
     * signatures were widened.
     */
    fun setSirKpnKaktei(OWNCD1: String, OWNCD2: String, REGNO: String) {
        return dbDao.setSirKpnKaktei(OWNCD1, OWNCD2, REGNO)
    }
    fun setIdoKpnKaktei(OWNCD1: String, OWNCD2: String, REGNO: String) {
        return dbDao.setIdoKpnKaktei(OWNCD1, OWNCD2, REGNO)
    }
    fun setShkKpnKaktei(OWNCD1: String, OWNCD2: String, REGNO: String) {
        return dbDao.setShkKpnKaktei(OWNCD1, OWNCD2, REGNO)
    }
    /**
     * The nullable result must be checked by the caller. BARCD1 and BARCD2 are both Strings and
     * are passed by position, so swapping them at a call site compiles silently but queries the
     * wrong key.
     */
    fun getSirKpnYoteiInfo(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1: String, BARCD2: String): STSNYKKPF?{
        return dbDao.getSirKpnYoteiInfo(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    fun getIdoKpnYoteiInfo(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1: String, BARCD2: String ): STINYKKPF?{
        return dbDao.getIdoKpnYoteiInfo(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    fun getShkKpnYoteiInfo(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1: String, BARCD2: String ): STSHKKPF?{
        return dbDao.getShkKpnYoteiInfo(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    /**
     * The three ShohinList flows are keyed by the same owner pair and REGNO as the Detl,
     * MiKenpinsu and Kaktei calls above. A caller must pass identical values to see the same
     * records in each.
     */
    fun getSirKpnShohinList(OWNCD1: String, OWNCD2: String, REGNO: String): Flow<List<ShohinListRec>> {
        return dbDao.getSirKpnShohinList(OWNCD1, OWNCD2, REGNO)
    }
    fun getIdoKpnShohinList(OWNCD1: String, OWNCD2: String, REGNO: String): Flow<List<ShohinListRec>> {
        return dbDao.getIdoKpnShohinList(OWNCD1, OWNCD2, REGNO)
    }
    fun getShkKpnShohinList(OWNCD1: String, OWNCD2: String, REGNO: String): Flow<List<ShohinListRec>> {
        return dbDao.getShkKpnShohinList(OWNCD1, OWNCD2, REGNO)
    }
    /**
     * The reset methods take no barcode arguments, so they are keyed only by owner pair and REGNO,
     * unlike the per-item Info and Kenpinsu calls.
     */
    fun setSirKpnReset(OWNCD1: String, OWNCD2: String, REGNO: String) {
        return dbDao.setSirKpnReset(OWNCD1, OWNCD2, REGNO)
    }
    fun setIdoKpnReset(OWNCD1: String, OWNCD2: String, REGNO: String) {
        return dbDao.setIdoKpnReset(OWNCD1, OWNCD2, REGNO)
    }
    fun setShkKpnReset(OWNCD1: String, OWNCD2: String, REGNO: String) {
        return dbDao.setShkKpnReset(OWNCD1, OWNCD2, REGNO)
    }
    /**
     * kenpinsu and kenpinsu2 are both Int and are forwarded by position. A call such as
     * setSirKpnKenpinsu(o1, o2, r, b1, b2, 5, 0) sends 5 as the first count and 0 as the second,
     * with no range check in between.
     */
    fun setSirKpnKenpinsu(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1: String, BARCD2: String,
                       kenpinsu: Int, kenpinsu2: Int) {
        return dbDao.setSirKpnKenpinsu(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2, kenpinsu, kenpinsu2)
    }
    fun setIdoKpnKenpinsu(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1: String, BARCD2: String,
                       kenpinsu: Int, kenpinsu2: Int) {
        return dbDao.setIdoKpnKenpinsu(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2, kenpinsu, kenpinsu2)
    }
    fun setShkKpnKenpinsu(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1: String, BARCD2: String,
                       kenpinsu: Int, kenpinsu2: Int) {
        return dbDao.setShkKpnKenpinsu(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2, kenpinsu, kenpinsu2)
    }
    //入荷点数登録--------------------------------------------------------------------------------------------------------------------
    fun getSirShohinList(
        WRKDAY: String,
        USRCD: String,
        INVDAY: String,
        SIRCD: String,
        PRODIV: String
    ): Flow<List<ShohinListRec>> {
        // The five-key tuple WRKDAY, USRCD, INVDAY, SIRCD, PRODIV is the same one used by
        // delSTSNYKFbyCode and getSirShohinSum. A list, its total and its bulk delete therefore
        // cover the same records only when all five strings are identical.
        return dbDao.getSirShohinList(WRKDAY, USRCD, INVDAY, SIRCD, PRODIV)
    }
    /**
     * Ido replaces the single SIRCD with the pair SHPCD1/SHPCD2, which must be given in that order
     * here and in delSTINYKFbyCode and getIdoShohinSum.
     */
    fun getIdoShohinList(WRKDAY: String, USRCD: String, INVDAY: String,  SHPCD1:String, SHPCD2:String, PRODIV: String): Flow<List<ShohinListRec>> {
        return dbDao.getIdoShohinList(WRKDAY, USRCD, INVDAY, SHPCD1, SHPCD2, PRODIV)
    }
    /**
     * Shk uses TOKCD1/TOKCD2 and adds PACKNO, making it the widest key. Omitting PACKNO is
     * impossible because every Shk list, sum and delete by code requires it.
     */
    fun getShkShohinList(WRKDAY: String, USRCD: String, INVDAY: String,  TOKCD1:String, TOKCD2:String, PRODIV: String, PACKNO: String): Flow<List<ShohinListRec>> {
        return dbDao.getShkShohinList(WRKDAY, USRCD, INVDAY, TOKCD1, TOKCD2, PRODIV, PACKNO)
    }
    /**
     * Tan records are keyed by USRCD, TANANO and CHKDAY only, with no WRKDAY or PRODIV.
     */
    fun getTanShohinList(USRCD: String, TANANO: String, CHKDAY: String): Flow<List<ShohinListRec>> {
        return dbDao.getTanShohinList(USRCD, TANANO, CHKDAY)
    }
    /**
     * Uri is the narrowest family, keyed by WRKDAY, USRCD and PRODIV.
     */
    fun getUriShohinList(WRKDAY: String, USRCD: String, PRODIV: String): Flow<List<ShohinListRec>> {
        return dbDao.getUriShohinList(WRKDAY, USRCD, PRODIV)
    }
    /**
     * Deletion by code takes the same tuple as the matching list. Strings are not trimmed or
     * normalised here, so a key that differs by a single space reaches the DAO as a different key.
     */
    fun delSTSNYKFbyCode(WRKDAY: String, USRCD: String, INVDAY: String, SIRCD: String, PRODIV: String) {
        return dbDao.delSTSNYKFbyCode(WRKDAY, USRCD, INVDAY, SIRCD, PRODIV)
    }
    fun delSTINYKFbyCode(WRKDAY: String, USRCD: String, INVDAY: String, SHPCD1:String, SHPCD2:String, PRODIV: String) {
        return dbDao.delSTINYKFbyCode(WRKDAY, USRCD, INVDAY, SHPCD1, SHPCD2, PRODIV)
    }
    fun delSTSHKFbyCode(WRKDAY: String, USRCD: String, INVDAY: String, TOKCD1: String, TOKCD2:String, PRODIV: String, PACKNO: String) {
        return dbDao.delSTSHKFbyCode(WRKDAY, USRCD, INVDAY, TOKCD1, TOKCD2, PRODIV, PACKNO)
    }
    fun delSTJTNFbyCode(USRCD: String, TANANO: String, CHKDAY: String) {
        return dbDao.delSTJTNFbyCode(USRCD, TANANO, CHKDAY)
    }
    fun delSTSHPFbyCode(WRKDAY: String, USRCD:String, PRODIV: String) {
        return dbDao.delSTSHPFbyCode(WRKDAY, USRCD, PRODIV)
    }
    /**
     * The public name differs from the DAO name (getSirKinSu to selSTSNYKFbyID), and the same
     * pattern holds for the other KinSu getters. A null result must be handled by the caller.
     */
    fun getSirKinSu(id: Int): STSNYKF? {
        return dbDao.selSTSNYKFbyID(id)
    }
    fun getIdoKinSu(id: Int): STINYKF? {
        return dbDao.selSTINYKFbyID(id)
   }
    fun getShkKinSu(id: Int): STSHKF? {
        return dbDao.selSTSHKFbyID(id)
    }
    fun getTanKinSu(id: Int): STJTNF? {
        return dbDao.selSTJTNFbyID(id)
    }
    fun getUriKinSu(id: Int): STSHPF?{
        return dbDao.selSTSHPFbyID(id)
    }
    /**
     * Three quantities go to STSNYKF by id, while setIdoKinSu and setTanKinSu take only one. The
     * arity of each setter has to match the DAO method it forwards to.
     */
    fun setSirKinSu(id:Int, qty1: Int, qty2:Int, qty3:Int) {
        return dbDao.setSTSNYKFbyID(id, qty1, qty2, qty3)
    }
    fun setIdoKinSu(id:Int, qty: Int) {
        return dbDao.setSTINYKFbyID(id, qty)
    }

    /**
     * STSHKF has two setters: setShkKinSuShk with three quantities and setShkKinSuIdo with one.
     * They reach different DAO methods on the same entity type, so callers must choose by flow,
     * not by table.
     */
    fun setShkKinSuShk(id:Int, qty1:Int, qty2: Int, qty3:Int) {
        return dbDao.setSTSHKFShkbyID(id, qty1, qty2, qty3)
    }
    fun setTanKinSu(id:Int, qty: Int) {
        return dbDao.setSTJTNFbyID(id, qty)
    }
    fun setShkKinSuIdo(id:Int, qty: Int) {
        return dbDao.setSTSHKFIdobyID(id, qty)
    }
    fun setUriKinSu(id:Int, qty1: Int, qty2:Int, qty3:Int) {
        return dbDao.setSTSHPFbyID(id, qty1, qty2, qty3)
    }
    /**
     * The by-id deletes take the same id used by the KinSu getters and setters, so a row read
     * through getSirKinSu can be removed through delSTSNYKFbyID.
     */
    fun delSTSNYKFbyID(id: Int) {
        return dbDao.delSTSNYKFbyID(id)
    }
    fun delSTINYKFbyID(id: Int) {
        return dbDao.delSTINYKFbyID(id)
    }
    fun delSTSHKFbyID(id: Int) {
        return dbDao.delSTSHKFbyID(id)
    }
    fun delSTJTNFbyID(id: Int) {
        return dbDao.delSTJTNFbyID(id)
    }
    fun delSTSHPFbyID(id: Int) {
        return dbDao.delSTSHPFbyID(id)
    }

    /**
     * Each Sum method returns a non-null NykShohinKinSu built by the DAO from the same key tuple
     * as the matching ShohinList.
     */
    fun getSirShohinSum(WRKDAY: String, USRCD: String, INVDAY:String, SIRCD: String, PRODIV: String): NykShohinKinSu{
        return dbDao.getSirShohinSum(WRKDAY, USRCD, INVDAY, SIRCD, PRODIV)
    }
    fun getIdoShohinSum(WRKDAY: String, USRCD: String, INVDAY:String, SHPCD1: String, SHPCD2: String, PRODIV: String): NykShohinKinSu{
        return dbDao.getIdoShohinSum(WRKDAY, USRCD, INVDAY, SHPCD1, SHPCD2, PRODIV)
    }
    fun getShkShohinSum(WRKDAY: String, USRCD: String, INVDAY:String, TOKCD1: String, TOKCD2: String, PRODIV: String, PACKNO: String): NykShohinKinSu{
        return dbDao.getShkShohinSum(WRKDAY, USRCD, INVDAY, TOKCD1, TOKCD2, PRODIV, PACKNO)
    }
    fun getTanShohinSum(USRCD: String, TANANO: String, CHKDAY: String): NykShohinKinSu{
        return dbDao.getTanShohinSum(USRCD, TANANO, CHKDAY)
    }
    fun getUriShohinSum(WRKDAY: String, USRCD: String, PRODIV: String): NykShohinKinSu{
        return dbDao.getUriShohinSum(WRKDAY, USRCD, PRODIV)
    }

    //送信データ入荷点数登録--------------------------------------------------------------------------------------------------------------------
    fun getSTSNYKKPF1stSnd(): Int{
        // The "1st" counters take no arguments, so their result depends only on what the DAO query
        // selects across the whole table.
        return dbDao.getSTSNYKKPF1stSnd()
    }
    fun getSTSNYKKPF1stDel(): Int{
        return dbDao.getSTSNYKKPF1stDel()
    }
    fun getSTSNYKF1st(): Int{
        return dbDao.getSTSNYKF1st()
    }
    fun getSTINYKKPF1stSnd(): Int{
        return dbDao.getSTINYKKPF1stSnd()
    }
    fun getSTINYKKPF1stDel(): Int{
        return dbDao.getSTINYKKPF1stDel()
    }
    fun getSTINYKF1st(): Int{
        return dbDao.getSTINYKF1st()
    }
    fun getSTSHKKPF1stSnd(): Int{
        return dbDao.getSTSHKKPF1stSnd()
    }
    fun getSTSHKKPF1stDel(): Int{
        return dbDao.getSTSHKKPF1stDel()
    }
    fun getSTSHKF1stShk(): Int{
        return dbDao.getSTSHKF1stShk()
    }
    fun getSTJTNF1st(): Int{
        return dbDao.getSTJTNF1st()
    }
    fun getSTSHKF1stIdo(): Int{
        return dbDao.getSTSHKF1stIdo()
    }
    fun getSTSHPF1st(): Int{
        return dbDao.getSTSHPF1st()
    }
    /**
     * Each Exp method returns a plain List, not a Flow, so the call blocks the calling thread
     * until the DAO returns.
     */
    fun getSTSNYKKPFExp(): List<STSNYKKPF>{
        return dbDao.getSTSNYKKPFExp()
    }
    fun getSTSNYKFExp(): List<STSNYKF>{
        return dbDao.getSTSNYKFExp()
    }
    fun getSTINYKKPFExp(): List<STINYKKPF>{
        return dbDao.getSTINYKKPFExp()
    }
    fun getSTINYKFExp(): List<STINYKF>{
        return dbDao.getSTINYKFExp()
    }
    fun getSTSHKKPFExp(): List<STSHKKPF>{
        return dbDao.getSTSHKKPFExp()
    }
    fun getSTSHKFExpShk(): List<STSHKF>{
        return dbDao.getSTSHKFExpShk()
    }
    fun getSTJTNFExp(): List<STJTNF>{
        return dbDao.getSTJTNFExp()
    }
    fun getSTSHKFExpIdo(): List<STSHKF>{
        return dbDao.getSTSHKFExpIdo()
    }
    fun getSTSHPFExp(): List<STSHPF>{
        return dbDao.getSTSHPFExp()
    }
    /**
     * The Sndflg setters take no key, so each one affects whatever rows its DAO statement selects.
     * Calling one twice simply runs that statement again.
     */
    fun setSTSNYKKPFSndflg(){
        return dbDao.setSTSNYKKPFSndflg()
    }
    fun setSTSNYKFSndflg(){
        return dbDao.setSTSNYKFSndflg()
    }
    fun setSTINYKKPFSndflg(){
        return dbDao.setSTINYKKPFSndflg()
    }
    fun setSTINYKFSndflg(){
        return dbDao.setSTINYKFSndflg()
    }
    fun setSTSHKKPFSndflg(){
        return dbDao.setSTSHKKPFSndflg()
    }
    fun setSTSHKFSndflgShk(){
        return dbDao.setSTSHKFSndflgShk()
    }
    fun setSTJTNFSndflg(){
        return dbDao.setSTJTNFSndflg()
    }
    fun setSTSHKFSndflgIdo(){
        return dbDao.setSTSHKFSndflgIdo()
    }
    fun setSTSHPFSndflg(){
        return dbDao.setSTSHPFSndflg()
    }
    /**
     * The Delflg setters mirror the Sndflg ones table for table, including the separate Shk and
     * Ido variants for STSHKF.
     */
    fun setSTSNYKKPFDelflg(){
        return dbDao.setSTSNYKKPFDelflg()
    }
    fun setSTSNYKFDelflg(){
        return dbDao.setSTSNYKFDelflg()
    }
    fun setSTINYKKPFDelflg(){
        return dbDao.setSTINYKKPFDelflg()
    }
    fun setSTINYKFDelflg(){
        return dbDao.setSTINYKFDelflg()
    }
    fun setSTSHKKPFDelflg(){
        return dbDao.setSTSHKKPFDelflg()
    }
    fun setSTSHKFDelflgShk(){
        return dbDao.setSTSHKFDelflgShk()
    }
    fun setSTJTNFDelflg(){
        return dbDao.setSTJTNFDelflg()
    }
    fun setSTSHKFDelflgIdo(){
        return dbDao.setSTSHKFDelflgIdo()
    }
    fun setSTSHPFDelflg(){
        return dbDao.setSTSHPFDelflg()
    }
    /**
     * delSTSNYKKPF, delSTINYKKPF and delSTSHKKPF each exist both with no arguments and with five
     * key arguments. Kotlin picks the overload by argument count, so dropping the keys at a call
     * site switches to the no-argument DAO method.
     */
    fun delSTSNYKKPF(){
        return dbDao.delSTSNYKKPF()
    }
    fun delSTSNYKF(){
        return dbDao.delSTSNYKF()
    }
    fun delSTINYKKPF(){
        return dbDao.delSTINYKKPF()
    }
    fun delSTINYKF(){
        return dbDao.delSTINYKF()
    }
    fun delSTSHKKPF(){
        return dbDao.delSTSHKKPF()
    }
    fun delSTSHKF(){
        return dbDao.delSTSHKF()
    }


  //指示数取込--------------------------------------------------------------------------------------------------------------------
    fun getSirKpn1st(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String):Int{
        // The Kpn1st calls take the full five-part key and return the DAO's Int unchanged.
        return dbDao.getSirKpn1st(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    fun getIdoKpn1st(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String):Int{
        return dbDao.getIdoKpn1st(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    fun getShkKpn1st(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String):Int{
        return dbDao.getShkKpn1st(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    /**
     * The sijisu value is forwarded by position after the five key strings, with no check on its
     * sign or size.
     */
    fun updSirKpnSijisu(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String, sijisu:Int){
        return dbDao.updSirKpnSijisu(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2, sijisu)
    }
    fun updIdoKpnSijisu(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String, sijisu:Int){
        return dbDao.updIdoKpnSijisu(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2, sijisu)
    }
    fun updShkKpnSijisu(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String, sijisu:Int){
        return dbDao.updShkKpnSijisu(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2, sijisu)
    }
    /**
     * selectAll returns KpnKeyRec rows. Their fields can feed the five-argument delete overloads
     * below, and those overloads expect the keys in the order OWNCD1, OWNCD2, REGNO, BARCD1,
     * BARCD2.
     */
    fun selectAllSTSNYKKPF():List<KpnKeyRec>{
        return dbDao.selectAllSTSNYKKPF()
    }
    /**
     * This overload needs all five keys. Its no-argument namesake is a different DAO call.
     */
    fun delSTSNYKKPF(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String){
        return dbDao.delSTSNYKKPF(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    fun selectAllSTSHKKPF():List<KpnKeyRec>{
        return dbDao.selectAllSTSHKKPF()
    }
    fun delSTSHKKPF(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String){
        return dbDao.delSTSHKKPF(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }

    fun selectAllSTINYKKPF():List<KpnKeyRec>{
        return dbDao.selectAllSTINYKKPF()
    }
    fun delSTINYKKPF(OWNCD1: String, OWNCD2: String, REGNO: String, BARCD1:String, BARCD2:String){
        return dbDao.delSTINYKKPF(OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2)
    }
    /**
     * Each insert takes one record and returns nothing, unlike the master-table inserts further
     * down, which take lists and return List<Long>.
     */
    fun insSTSNYKF(insRec: STSNYKF){
        return dbDao.insSTSNYKF(insRec)
    }
    fun insSTINYKF(insRec: STINYKF){
        return dbDao.insSTINYKF(insRec)
    }

    fun insSTSHKF(insRec: STSHKF){
        return dbDao.insSTSHKF(insRec)
    }
    fun insSTJTNF(insRec: STJTNF){
        return dbDao.insSTJTNF(insRec)
    }
    fun insSTSHPF(insRec: STSHPF){
        return dbDao.insSTSHPF(insRec)
    }

    //商品マスタ関連--------------------------------------------------------------------------------------------------------------------
    fun getShohinInfo(BARCD1: String, BARCD2: String): List<PDSHOM>{
        // The list type allows zero or several PDSHOM rows for one barcode pair, and callers must
        // handle both.
        return dbDao.selPDSHOMbyCode(BARCD1, BARCD2)
    }
    /**
     * A lookup by hinNo uses a separate DAO query from the barcode lookup and returns the same
     * list type.
     */
    fun getShohinInfoByHinNo(hinNo: String): List<PDSHOM>{
        return dbDao.selPDSHOMbyHinNo(hinNo)
    }
    //得意先マスタ関連--------------------------------------------------------------------------------------------------------------------
    fun getTokuisakiInfo(TOKCD1:String, TOKCD2:String): List<PDTOKM>{
        // Each PDTOKM query has a plain variant and an Ido variant. They call separate DAO methods
        // with identical signatures, so the choice between them is made entirely by the caller.
        return dbDao.selPDTOKMbyCode(TOKCD1, TOKCD2)
    }
    fun getTokuisakiInfoIdo(TOKCD1:String, TOKCD2:String): List<PDTOKM>{
        return dbDao.selPDTOKMbyCodeIdo(TOKCD1, TOKCD2)
    }
    /**
     * The DAO's List<Int> is returned without being reduced to a count or a Boolean.
     */
    fun getTokskExist(): List<Int>{
        return dbDao.selPDTOKM1st()
    }
    fun getTokuisakiList():  List<PDTOKM>{
        return dbDao.selPDTOKMList()
    }
    fun getTokuisakiListIdo():  List<PDTOKM>{
        return dbDao.selPDTOKMListIdo()
    }
    /**
     * The search text and both exclusion codes are passed through unchanged, in the order Search,
     * ExclCode1, ExclCode2.
     */
    fun getTokuisakiCond(Search:String, ExclCode1:String, ExclCode2:String):  List<PDTOKM>{
        return dbDao.selPDTOKMCond(Search, ExclCode1, ExclCode2)
    }
    fun getTokuisakiCondIdo(Search:String, ExclCode1:String, ExclCode2:String):  List<PDTOKM>{
        return dbDao.selPDTOKMCondIdo(Search, ExclCode1, ExclCode2)
    }
    //担当者マスタ関連--------------------------------------------------------------------------------------------------------------------
    fun getTNTM(TNTCD:String): PDTNTM?{
        // Null when no worker has this code.
        return dbDao.selPDTNTMbyCode(TNTCD)
    }
    //仕入先マスタ関連--------------------------------------------------------------------------------------------------------------------
    fun getSIRM():  List<PDSIRM>{
        // The PDSIRM list, code and search lookups all return lists, including the lookup by a
        // single SIRCD.
        return dbDao.selPDSIRM()
    }
    fun getSIRMbyCode(SIRCD: String):  List<PDSIRM>{
        return dbDao.selPDSIRMbyCode(SIRCD)
    }
    fun getSIRMCond(Search: String):  List<PDSIRM>{
        return dbDao.selPDSIRMCond(Search)
    }
    //データベース作成--------------------------------------------------------------------------------------------------------------------
    fun delAllSTSNYKKPF(){
        // Each delAll call is paired with an insert for the same table below. The repository does
        // not combine them into one step, so a failure between the two is left to the caller.
        return dbDao.delAllSTSNYKKPF()
    }
    fun insSTSNYKKPF(insRec: STSNYKKPF){
        return dbDao.insSTSNYKKPF(insRec)
    }
    fun delAllSTINYKKPF(){
        return dbDao.delAllSTINYKKPF()
    }
    fun insSTINYKKPF(insRec: STINYKKPF){
        return dbDao.insSTINYKKPF(insRec)
    }
    fun delAllSTSHKKPF(){
        return dbDao.delAllSTSHKKPF()
    }
    fun insSTSHKKPF(insRec: STSHKKPF){
        return dbDao.insSTSHKKPF(insRec)
    }
    fun delAllPDSHOM(){
        return dbDao.delAllPDSHOM()
    }
    /**
     * The List<Long> produced by the DAO is returned to the caller as is.
     */
    fun insPDSHOM(insRec: List<PDSHOM>): List<Long>{
        return dbDao.insPDSHOM(insRec)
    }
    fun delAllPDTOKM(){
        return dbDao.delAllPDTOKM()
    }
    fun insPDTOKM(insRec: List<PDTOKM>): List<Long>{
       return dbDao.insPDTOKM(insRec)
    }
    fun delAllPDSIRM(){
        return dbDao.delAllPDSIRM()
    }
    fun insPDSIRM( insRec: List<PDSIRM>): List<Long>{
        return dbDao.insPDSIRM(insRec)
    }
    fun delAllPDTNTM(){
        return dbDao.delAllPDTNTM()
    }
    /**
     * PDTNTM is loaded from a list here and read one code at a time through getTNTM.
     */
    fun insPDTNTM( insRec: List<PDTNTM>): List<Long>{
        return dbDao.insPDTNTM(insRec)
    }

}
