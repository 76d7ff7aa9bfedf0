package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	// Imports the record data of every listed .IDF file (with its .INF summary file) into the local HF files
	public static		WDObjet	fWD_saveImportRecordData(WDObjet pRecordData_, WDObjet pActualWindowName_, WDObjet pRecordKind_)
	{
		initExecProcGlobale("SaveImportRecordData");
		WDObjet			vCurrentImportFileName_zvl=new WDChaineA();
		WDObjet			vInfFileFound_zvl=new WDBooleen();
		WDObjet			vZippedLine_zvl=new WDChaineA();
		WDObjet			vUnzippedLine_zvl=new WDChaineA();
		WDObjet			vLine_zvl=new WDChaineA();
		WDObjet			vTotalCount_zvl=new WDEntier();
		WDObjet			vHImportDataHF_zvl=new WDEntier();
		WDObjet			vCurrentStringCount_zvl=new WDEntier();
		WDObjet			vHLireLigne_zvl=new WDChaineA();
		WDObjet			vRecordHandled_zvl=new WDBooleen();
		WDObjet			vSourceData1_zvl=new WDChaineA();
		WDObjet			vSwitchValue_zvl=new WDBooleen();

		try
		{
			WDObjet			vRecordData_zvl=WDParametre.traiterParametre(pRecordData_,1,true,0);
			WDObjet			vActualWindowName_zvl=WDParametre.traiterParametre(pActualWindowName_,2,true,0);
			WDObjet			vRecordKind_zvl=WDParametre.traiterParametre(pRecordKind_,3,true,0);
			IWDParcours									pgi_LastFoundPos_zvl = null;
			try
			{
				pgi_LastFoundPos_zvl = WDParcoursSousChaine.pourTout(new WDChaineA(), (vRecordData_zvl).getString(), new WDChaineA("\r\n").getString(), 2);
				while (pgi_LastFoundPos_zvl.testParcours())
				{
					if ((WDAPIChaine.droite(pgi_LastFoundPos_zvl.getVariableParcours(),4)).opEgal(".IDF"))
					{
						vInfFileFound_zvl.setValeur(false);
						if ((WDAPIFichier.fFichierExiste(((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(pgi_LastFoundPos_zvl.getVariableParcours())).getString())).opEgal(true))
						{
							vCurrentImportFileName_zvl.setValeur((WDAPIChaine.gauche(pgi_LastFoundPos_zvl.getVariableParcours(),(WDAPIChaine.taille(pgi_LastFoundPos_zvl.getVariableParcours())).opMoins(4).getInt())).opPlus(".INF"));
							if ((WDAPIFichier.fFichierExiste(((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(vCurrentImportFileName_zvl)).getString())).opEgal(true))
							{
								vInfFileFound_zvl.setValeur(true);
							}
							else
							{
								WDAPIDialogue.erreur(((vCurrentImportFileName_zvl.opPlus(" not found, import impossible.")).getString()));
								GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
							}
						}
						else
						{
							WDAPIDialogue.erreur((pgi_LastFoundPos_zvl.getVariableParcours().opPlus(" not found, import impossible.")).getString());
							GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
						}
						if (vInfFileFound_zvl.opEgal(true))
						{
							WDAPIToast.toastAffiche((new WDChaineA("Importing the ").opPlus(vRecordKind_zvl)).opPlus(" records...").getString(),1);
							if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
							{
								if ((vActualWindowName_zvl.opEgal("WIN_Main") | vActualWindowName_zvl.opEgal("WIN_ChooseOrderRow")))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".STC_Update")).getString(),4).setValeur("Getting then number of record rows...");
								}
								if (vActualWindowName_zvl.opDiff(""))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setProp(EWDPropriete.PROP_VALEUR,0);
								}
							}
							WDAPIVM.multitache(-10);
							// The .INF file lists "name^count" pairs separated by '#'
							vZippedLine_zvl.setValeur(WDAPIFichier.fChargeTexte((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(vCurrentImportFileName_zvl).getString()));
							vLine_zvl.setValeur(WDAPIChaine.extraitChaine(vZippedLine_zvl,(new WDEntier8(-2147483648L)).getInt(),(new WDChaineA("#"))));
							while ((vLine_zvl.opDiff("") & vLine_zvl.opDiff("\u0004")))
							{
								vUnzippedLine_zvl.setValeur((vUnzippedLine_zvl.opPlus(WDAPIChaine.extraitChaine(vLine_zvl,1,(new WDChaineA("^"))))).opPlus(": ").opPlus(WDAPIChaine.extraitChaine(vLine_zvl,2,(new WDChaineA("^")))).opPlus("\r\n"));
								vTotalCount_zvl.setValeur((vTotalCount_zvl.opPlus(WDAPIChaine.val(WDAPIChaine.extraitChaine(vLine_zvl,2,(new WDChaineA("^")))))));
								vLine_zvl.setValeur(WDAPIChaine.extraitChaine(vZippedLine_zvl,(new WDEntier8(-2147483647L)).getInt(),(new WDChaineA("#"))));
							}
							WDAPIToast.toastAffiche((new WDChaineA("Number of rows in import file: \r\n").opPlus(vUnzippedLine_zvl)).opPlus("Total: ").opPlus(vTotalCount_zvl).getString(),1);
							if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
							{
								if ((vActualWindowName_zvl.opEgal("WIN_Main") | vActualWindowName_zvl.opEgal("WIN_ChooseOrderRow")))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".STC_Update")).getString(),4).setValeur((new WDChaineA("Number of rows in import file: ").opPlus(vTotalCount_zvl)));
								}
								if (vActualWindowName_zvl.opDiff(""))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setProp(EWDPropriete.PROP_VALEUR,0);
								}
							}
							WDAPIVM.multitache(-10);
							if (vTotalCount_zvl.opSup(0))
							{
								vHImportDataHF_zvl.setValeur((WDAPIFichier.fOuvre((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(pgi_LastFoundPos_zvl.getVariableParcours()).getString(),1)));
								if (vHImportDataHF_zvl.opEgal(-1))
								{
									WDAPIDialogue.erreur((WDAPIVM.erreurInfo(1)).getString());
									GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
									continue;
								}
								if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
								{
									if (vActualWindowName_zvl.opDiff(""))
									{
										WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setValeur(0);
									}
									if (vActualWindowName_zvl.opDiff(""))
									{
										WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setProp(EWDPropriete.PROP_BORNEMAX,vTotalCount_zvl);
									}
								}
								WDAPIVM.multitache(-1);
								vCurrentStringCount_zvl.setValeur(0);
								vHLireLigne_zvl.setValeur(WDAPIFichier.fLitLigne((vHImportDataHF_zvl).getInt()));
								vHLireLigne_zvl.setValeur(WDAPIChaine.remplace(vHLireLigne_zvl,WDAPIChaine.caract(4),(new WDChaineA(""))));
								while ((vHLireLigne_zvl.opDiff("\u0004") & vHLireLigne_zvl.opDiff("")))
								{
									vRecordHandled_zvl.setValeur(false);
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("SyncTable"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("syncdatetime").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("terminalid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_gebruikersid").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID);
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTKOP"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_opdrachtid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTREGEL"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("PERCEEL"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"),WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("PERCEELMONSTLOK"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"),WDAPIHF.getRubriqueSansCasseNiAccent("perceelmonstlokid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("PERCEELLOKATIE"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),WDAPIHF.getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTSTRATIFICATIE"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTANALYSE"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtanalyseid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("ANALYSEPAKKET_INFO"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"),WDAPIHF.getRubriqueSansCasseNiAccent("analysepakket_infoid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
											}
										}
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("synctable"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding SyncTable record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTKOP"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("relatieid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("referentieklant").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("soortopdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("ingavedatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monstername").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monsterlab").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monsterrapport").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("afgewerkt").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("notitie").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("relatiehf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,14,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("debiteurhf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,15,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,16,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("soortopdrachttypeid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,17,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("gebruikersgroepid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,18,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationname").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,19,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationphone1").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,20,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTKOP record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTREGEL"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("labbarcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonstername").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonsternamedatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aantalmonsters").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtstatusid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,14,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,15,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,16,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,17,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgeplubliceerdnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,18,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerddatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,19,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,20,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,21,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,22,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("notitie").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,23,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,24,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,25,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("analysepakketten").setValeur(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vHLireLigne_zvl,26,(new WDChaineA("\t"))),(new WDChaineA("[#_13_#]")),(new WDChaineA("\r\n"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,27,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,28,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,29,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,30,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_logdate").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,31,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_samplereceived").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,32,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTREGEL record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PERCEEL"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("middelpuntxyz").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsref").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegevenslib").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("berekend_ha").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("straat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("postcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,14,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("plaats").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,15,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("kopievanperceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,16,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoorteigen").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,17,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PERCEEL record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PERCEELMONSTLOK"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterdiepte").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PERCEELMONSTLOK record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PERCEELLOKATIE"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PERCEELLOKATIE record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTSTRATIFICATIE"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment")).opDiff(""))
										{
											vSourceData1_zvl.setValeur(WDAPICrypt.decrypte(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment"),(new WDChaineA("")).getString(),0));
											vSourceData1_zvl.setValeur(fWD_decrypt(vSourceData1_zvl));
											if (vSourceData1_zvl.opDiff(""))
											{
												WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done").setValeur(true);
											}
										}
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTSTRATIFICATIE record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("ANALYSEPAKKET"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving").setValeur(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))),(new WDChaineA("[#_13_#]")),(new WDChaineA("\r\n"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("extramonsternodig").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("grondsoortcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("soortopdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("profno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding ANALYSEPAKKET record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTANALYSE"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlab").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlabdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapport").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapportdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("afgewerkt").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("profno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTANALYSE record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("ANALYSEPAKKET_INFO"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("verplicht").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding ANALYSEPAKKET_INFO record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("GRONDSOORT"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoort").setValeur(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))),(new WDChaineA("\\\\")),(new WDChaineA("\\"))));
										WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoortcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding GRONDSOORT record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("MapDataSet"))
									{
										vSwitchValue_zvl.setValeur(false);
										if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"),WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"),WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))),524288L)).opEgal(true))
										{
											//reuse existing mapset
											vSwitchValue_zvl.setValeur(true);
										}
										else
										{
											//add new mapset
											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("localloaded").setValeur(false);
										}
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapdatasetid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lefttoplng").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lefttoplat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("rightbottomlng").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("rightbottomlat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetname").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetdescription").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lastupdate").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("newidenticalmapsetid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("versionnum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("tilepixelsize").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										if (vSwitchValue_zvl.opEgal(true))
										{
											if ((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"))).opEgal(false))
											{
												WDAPIDialogue.erreur((new WDChaineA("Error modifieing MapDataSet record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
												GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
											}
										}
										else
										{
											if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"))).opEgal(false))
											{
												WDAPIDialogue.erreur((new WDChaineA("Error adding MapDataSet record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
												GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
											}
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("BarcodeSet"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("barcodesetid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("gebruikersid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("barcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("geprint").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("barcodeset"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding BarcodeSet record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("MATERIAL"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_material").getRubriqueSansCasseNiAccent("hoofdgrp_id").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_material").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_material").getRubriqueSansCasseNiAccent("matnam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_material"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding ORA_MATERIAL record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("SOURCES"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_sources").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_sources").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_sources").getRubriqueSansCasseNiAccent("source1").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_sources"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding SOURCES record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PRODUCT_INFOFIELDS"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldname").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("showfield").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("caption").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldtype").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PRODUCT_INFOFIELDS record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PROFILES"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("profno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("profnam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_profiles"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PROFILES record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									vCurrentStringCount_zvl.opInc();
									if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
									{
										if (vActualWindowName_zvl.opDiff(""))
										{
											WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setValeur(vCurrentStringCount_zvl);
										}
										if ((vActualWindowName_zvl.opEgal("WIN_Main") | vActualWindowName_zvl.opEgal("WIN_ChooseOrderRow")))
										{
											WDIndirection.get((vActualWindowName_zvl.opPlus(".STC_Update")).getString(),4).setValeur((new WDChaineA("Importing the ").opPlus(vRecordKind_zvl)).opPlus(" records: ").opPlus(WDAPIChaine.complete(vCurrentStringCount_zvl,(WDAPIChaine.taille(vTotalCount_zvl)).getInt())).opPlus(" / ").opPlus(vTotalCount_zvl).opPlus(" (").opPlus(WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opPlus(")"));
										}
									}
									WDAPIVM.multitache(-1);
									vHLireLigne_zvl.setValeur(WDAPIFichier.fLitLigne((vHImportDataHF_zvl).getInt()));
								}
							}
						}
					}
				}
			}
			finally
			{
				if (pgi_LastFoundPos_zvl != null)
				{
					pgi_LastFoundPos_zvl.finParcours();
				}
			}
			return (new WDBooleen(true));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static		WDObjet	fWD_boolToString(WDObjet pData_)
	{
		initExecProcGlobale("BoolToString");

		try
		{
			if ((WDParametre.traiterParametre(pData_,1,true,0)).opEgal(true))
			{
				return (new WDChaineU(WDChaineMultilangue.getString("Yes","Ja")));
			}
			return (new WDChaineU(WDChaineMultilangue.getString("No","Nee")));
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
