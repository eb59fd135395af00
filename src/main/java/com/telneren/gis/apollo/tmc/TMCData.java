/*
 * Holds one traffic record of location ID, direction, extent and event code, either as sentinels
 * from the no-argument constructor or parsed from strings. isValid treats the empty string and -1
 * as unset. getDirectionToMark turns the direction into a sign, and getEventToCongetion maps the
 * event code through a fixed table to a level from 0 to 4.
 */
package com.telneren.gis.apollo.tmc;

/**
 * 交通情報を保持する
 * TMCData: 
 * 1. データの保持
 * 2. 有効性判定
 * @packageName com.telneren.gis.apollo.tmc
 */
public class TMCData {

	/** 交通情報区間ID */
	private String locationID;			// 必須
    /** 情報提供方向区分 */
	private int direction;				// 必須
    /** 長さ */
	private int extention;				// 必須
	/** イベント（第1事象類型） */
	private int event;					// 必須

	
	/**
	 * コンストラクタ
	 */
	public TMCData() {
		// These sentinels make isValid return false. The fields are private and set only in the
		// constructors, so a record built this way always fails isValid.
		locationID = "";
		direction = -1;
		extention = -1;
		event = -1;
	}
	/**
	 * Integer.parseInt throws NumberFormatException for a null, empty or non-numeric direction,
	 * extention or event, so no object is built from such input. A literal "-1" parses to the
	 * sentinel: ("X", "-1", "5", "70") yields a record that fails isValid. locationID is stored as
	 * given.
	 */
	public TMCData(String locationID, String direction, String extention, String event) {
		this.locationID = locationID;
		this.direction = Integer.parseInt(direction);
		this.extention = Integer.parseInt(extention);
		this.event = Integer.parseInt(event);
	}
	

	/**
	 * データが正しいかのチェック
	 * @return falseなら、不正
	 */
	public boolean isValid() {
		// equalsIgnoreCase returns false for null, so only an empty locationID fails here and a
		// null one passes this check.
		if ("".equalsIgnoreCase(locationID)) {
			return false;
		}
		// Each check compares only against the sentinel -1, so other negative values such as -2
		// pass.
		if (-1 == direction) {
			return false;
		}
		if (-1 == extention) {
			return false;
		}
		if (-1 == event) {
			return false;
		}
		return true;
	}


	public int getDirection() {
		return direction;
	}
	/** 方向から、＋/－の態を表す */
	public String getDirectionToMark() {
		// Only direction 1 gives "+". Values 0 and 2 and the sentinel -1 all give "-".
		if (1 == direction) {
			// 加算
			return "+";
		} else {
			// 減算
			return "-";
		}
	}



	public String getLocationID() {
		return locationID;
	}
	public int getExtention() {
		return extention;
	}
	public int getEvent() {
		return event;
	}
	
	
	
	/**
	 * TMC事理事象から、渋滞レベルを取得
	 * @return 0:レベル外(不明)、1:レベル低
	 *         2:レベル中、3:レベル高、4:通行止め
	 */
	public byte getEventToCongetion() {

		// Codes come in ordered runs. In the group from 410 to 434, codes 410–416 give level 1,
		// 417–429 give 3, 433 alone gives 4 and 434 gives 3. Codes 435 to 437 are not listed
		// anywhere and fall to the default 0.
		switch (event) {
	    case 70:
	    case 71:
	    case 72:
	    case 73:
	    case 74:
	    case 75:
	    case 76:
	    case 101:
	    case 102:
	    case 103:
	    case 104:
	    case 105:
	    case 106:
	    	return 1;

	    case 108:
	    case 109:
	    case 110:
	    case 111:
	    case 112:
	    case 113:
	    	return 3;

	    // Code 115 is the only entry in the table that yields level 2.
	    case 115:
	    	return 2;

	    case 116:
	    case 117:
	    case 118:
	    case 119:
	    case 120:
	    	return 3;

	    // In this run, level 4 comes only from 124, 135 and 137. Codes 121 and 123 are absent and
	    // give 0, while 122 appears in the list near the end and gives 3.
	    case 124:
	    	return 4;
	    case 125:
	    	return 3;

	    case 129:
	    case 130:
	    	return 1;
	    case 131:
	    case 132:
	    case 133:
	    case 134:
	    	return 3;
	    case 135:
	    	return 4;
	    case 136:
	    	return 1;
	    case 137:
	    	return 4;
	    case 138:
	    case 139:
	    case 140:
	    case 142:
	    case 143:
	    	return 3;

	    case 215:
	    case 216:
	    case 217:
	    case 218:
	    case 219:
	    case 220:
	    case 221:
	    	return 1;
	    case 222:
	    case 223:
	    case 224:
	    case 225:
	    case 226:
	    case 227:
	    case 228:
	    case 229:
	    case 230:
	    case 231:
	    case 232:
	    case 233:
	    case 234:
	    	return 3;
	    case 238:
	    	return 4;
	    case 239:
	    	return 3;

	    // Codes 250–256 give 1 and 257–269 give 3. Code 270 falls to 0, while 271, listed near the
	    // end, gives 3.
	    case 250:
	    case 251:
	    case 252:
	    case 253:
	    case 254:
	    case 255:
	    case 256:
	    	return 1;
	    case 257:
	    case 258:
	    case 259:
	    case 260:
	    case 261:
	    case 262:
	    case 263:
	    case 264:
	    case 265:
	    case 266:
	    case 267:
	    case 268:
	    case 269:
	    	return 3;

	    case 278:
	    case 279:
	    case 280:
	    case 281:
	    case 282:
	    case 283:
	    case 284:
	    	return 1;
	    case 285:
	    case 286:
	    case 287:
	    case 288:
	    case 289:
	    case 290:
	    case 291:
	    case 292:
	    case 293:
	    case 294:
	    case 295:
	    case 296:
	    case 297:
	    	return 3;
	    case 301:
	    	return 4;
	    case 302:
	    	return 3;

	    case 313:
	    case 314:
	    	return 1;
	    case 315:
	    case 316:
	    case 317:
	    	return 3;
	    case 321:
	    	return 4;
	    case 322:
	    	return 3;

	    case 348:
	    	return 1;
	    case 349:
	    case 350:
	    	return 3;
	    case 352:
	    	return 1;
	    case 353:
	    case 354:
	    	return 3;
	    case 356:
	    	return 1;
	    case 357:
	    case 358:
	    	return 3;
	    case 360:
	    case 361:
	    	return 1;
	    case 362:
	    case 363:
	    case 364:
	    	return 3;
	    case 379:
	    case 380:
	    	return 1;
	    case 381:
	    case 382:
	    case 383:
	    	return 3;

	    case 410:
	    case 411:
	    case 412:
	    case 413:
	    case 414:
	    case 415:
	    case 416:
	    	return 1;
	    case 417:
	    case 418:
	    case 419:
	    case 420:
	    case 421:
	    case 422:
	    case 423:
	    case 424:
	    case 425:
	    case 426:
	    case 427:
	    case 428:
	    case 429:
	    	return 3;
	    case 433:
	    	return 4;
	    case 434:
	    	return 3;

	    case 438:
	    case 439:
	    case 440:
	    case 441:
	    case 442:
	    case 443:
	    case 444:
	    	return 1;
	    case 445:
	    case 446:
	    case 447:
	    case 448:
	    case 449:
	    case 450:
	    case 451:
	    case 452:
	    case 453:
	    case 454:
	    case 455:
	    case 456:
	    case 457:
	    	return 3;
	    case 461:
	    	return 4;
	    case 462:
	    	return 3;

	    case 495:
	    	return 1;
	    case 496:
	    case 497:
	    	return 3;
	    case 498:
	    	return 1;
	    case 499:
	    	return 3;

	    case 521:
	    case 522:
	    case 523:
	    case 524:
	    case 525:
	    case 526:
	    case 527:
	    	return 1;
	    case 528:
	    case 529:
	    case 530:
	    case 531:
	    case 532:
	    case 533:
	    case 534:
	    case 535:
	    case 536:
	    case 537:
	    case 538:
	    case 539:
	    case 540:
	    	return 3;
	    case 544:
	    	return 4;
	    case 545:
	    	return 3;
	    case 546:
	    case 547:
	    	return 1;
	    case 548:
	    case 549:
	    case 550:
	    	return 3;
	    case 554:
	    	return 4;
	    case 555:
	    	return 3;
	    case 556:
	    case 557:
	    	return 1;
	    case 558:
	    case 559:
	    case 560:
	    	return 3;
	    case 564:
	    	return 4;
	    case 565:
	    	return 3;
	    case 566:
	    case 567:
	    	return 1;
	    case 568:
	    case 569:
	    case 570:
	    	return 3;
	    case 574:
	    	return 4;
	    case 575:
	    	return 3;
	    case 576:
	    case 577:
	    case 578:
	    case 579:
	    case 580:
	    case 581:
	    case 582:
	    	return 1;
	    case 583:
	    case 584:
	    case 585:
	    case 586:
	    case 587:
	    case 588:
	    case 589:
	    case 590:
	    case 591:
	    case 592:
	    case 593:
	    case 594:
	    case 595:
	    	return 3;
	    case 599:
	    	return 4;
	    case 600:
	    	return 3;

	    case 604:
	    case 605:
	    	return 1;
	    case 606:
	    case 607:
	    case 608:
	    	return 3;
	    case 612:
	    	return 4;
	    case 613:
	    	return 3;
	    case 614:
	    case 615:
	    	return 1;
	    case 616:
	    case 617:
	    case 618:
	    	return 3;
	    case 622:
	    	return 4;
	    case 623:
	    	return 3;

	    case 651:
	    	return 1;
	    case 652:
	    case 653:
	    	return 3;
	    case 654:
	    	return 1;
	    case 655:
	    case 656:
	    	return 3;

	    case 710:
	    case 711:
	    case 712:
	    case 713:
	    case 714:
	    case 715:
	    case 716:
	    	return 1;
	    case 717:
	    case 718:
	    case 719:
	    case 720:
	    case 721:
	    case 722:
	    case 723:
	    case 724:
	    case 725:
	    case 726:
	    case 727:
	    case 728:
	    case 729:
	    	return 3;
	    case 733:
	    	return 4;
	    case 734:
	    	return 3;

	    case 750:
	    case 751:
	    case 752:
	    case 753:
	    case 754:
	    case 755:
	    case 756:
	    	return 1;
	    case 757:
	    case 758:
	    case 759:
	    case 760:
	    case 761:
	    case 762:
	    case 763:
	    case 764:
	    case 765:
	    case 766:
	    case 767:
	    case 768:
	    case 769:
	    	return 3;
	    case 773:
	    	return 4;
	    case 774:
	    	return 3;

	    case 783:
	    case 784:
	    	return 1;
	    case 785:
	    case 786:
	    case 787:
	    	return 3;
	    case 791:
	    	return 4;
	    case 792:
	    	return 3;

	    case 803:
	    	return 1;

	    case 812:
	    	return 1;
	    case 813:
	    case 814:
	    	return 3;
	    case 818:
	    	return 1;
	    case 819:
	    case 820:
	    	return 3;
	    case 825:
	    case 826:
	    	return 1;
	    case 827:
	    case 828:
	    case 829:
	    	return 3;
	    case 833:
	    	return 4;
	    case 834:
	    	return 3;

	    case 928:
	    case 929:
	    	return 1;
	    case 930:
	    case 931:
	    case 932:
	    	return 3;
	    case 936:
	    	return 4;
	    case 937:
	    	return 3;

	    // The table jumps from 937 to 1517. Codes in between give 0, except 1495, which is listed
	    // near the end.
	    case 1517:
	    case 1518:
	    	return 1;
	    case 1519:
	    case 1520:
	    case 1521:
	    	return 3;
	    case 1525:
	    	return 4;
	    case 1526:
	    	return 3;
	    case 1531:
	    case 1532:
	    	return 1;
	    case 1533:
	    case 1534:
	    case 1535:
	    	return 3;
	    case 1539:
	    	return 4;
	    case 1540:
	    	return 3;
	    case 1545:
	    case 1546:
	    	return 1;
	    case 1547:
	    case 1548:
	    case 1549:
	    	return 3;
	    case 1553:
	    	return 4;
	    case 1554:
	    	return 3;
	    case 1571:
	    case 1572:
	    	return 1;
	    case 1573:
	    case 1574:
	    case 1575:
	    	return 3;

	    case 1586:
	    	return 4;

	    case 1807:
	    case 1808:
	    	return 1;
	    case 1809:
	    case 1810:
	    case 1811:
	    	return 3;
	    case 1815:
	    	return 4;
	    case 1816:
	    	return 3;
	    case 1820:
	    case 1821:
	    	return 1;
	    case 1822:
	    case 1823:
	    case 1824:
	    	return 3;
	    case 1828:
	    	return 4;
	    case 1829:
	    	return 3;

	    // These scattered codes all give level 3 and sit apart from their numeric neighbours, so a
	    // lookup through the ordered runs above alone would miss them. Java rejects a duplicate
	    // case label at compile time, which keeps each code mapped to exactly one level.
	    case 2:
	    case 122:
	    case 236:
	    case 271:
	    case 274:
	    case 299:
	    case 319:
	    case 366:
	    case 368:
	    case 385:
	    case 387:
	    case 431:
	    case 459:
	    case 542:
	    case 552:
	    case 562:
	    case 572:
	    case 597:
	    case 610:
	    case 620:
	    case 626:
	    case 731:
	    case 771:
	    case 789:
	    case 831:
	    case 934:
	    case 1495:
	    case 1523:
	    case 1537:
	    case 1551:
	    case 1577:
	    case 1579:
	    case 1813:
	    case 1826:
	    	return 3;
	
	    	
	    // Any code not listed returns 0, the unknown level; this includes the -1 sentinel and
	    // negative values. For example, event 107 lies between 106 and 108 and so gives 0.
	    default:
	    	return 0;
		}
	}
}
