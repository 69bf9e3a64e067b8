/*
 * Turns a JSON string describing a card message into a SwiftMessage tree, then checks that tree
 * and its links against the rules the app can show. parse hands the root object to
 * populateMessage, which walks its keys and calls parseAttachments. That method fans out to the
 * item, action, image and fact parsers, and each of these creates one model object per JSON object
 * and fills it key by key. isSupportedMessage and isMessageInvalid inspect the finished tree
 * through isValidAction or isActionTypeEmpty, while the URI helpers judge link strings
 * independently. All methods are static and share no state but the logger, so callers only need to
 * parse before validating.
 */
package com.solvanor.android.util.swift;

import android.text.TextUtils;

import com.solvanor.android.app.transfer.TransferType;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwiftParser {

	/**
	 * Logs parse failures as warnings and records each reason a message or link is rejected at
	 * info level.
	 */
	private static final Logger log = Logger.getLogger("SwiftParser");

    /**
     * Returns null both for null input and for any JSONException while building the tree, so a
     * null result does not tell the caller which case happened. Input is converted with toString,
     * so any CharSequence, such as a Spannable, works.
     */
    public static SwiftMessage parse(CharSequence strJSON) {

        if (strJSON== null) {
            return  null;
        }
	    try {
		    JSONObject job = new JSONObject(strJSON.toString());
		    SwiftMessage message = new SwiftMessage();
            populateMessage(job, message);
            return message;
	    }
	    catch (JSONException ex) {
            log.warning(ex.getMessage());
	    }
	    return null;
    }

	/**
	 * Treats a missing key and an explicit JSON null alike and returns null for both. Any other
	 * value is coerced to text by optString, so the number 12.5 becomes "12.5" and a nested object
	 * becomes its JSON text.
	 */
	private static String getStringOrNull(JSONObject jsonObject, String key) {

		return jsonObject.isNull(key) ? null : jsonObject.optString(key);
	}

	/**
	 * Unrecognised top-level keys are ignored. The attachments value must be an array; anything
	 * else, JSON null included, makes getJSONArray throw, and parse then returns null for the
	 * whole message.
	 */
	private static void populateMessage(JSONObject jobMessage, SwiftMessage swiftMessage) throws JSONException {

		Iterator<String> keys = jobMessage.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.equals(SwiftObjectProperties.SUMMARY)) {
				swiftMessage.setSummary(getStringOrNull(jobMessage, key));
			} else if (key.equals(SwiftObjectProperties.MESSAGE_TYPE)) {
				swiftMessage.setType(getStringOrNull(jobMessage, key));
			} else if (key.equals(AttachmentProperties.ATTACHMENTS)) {
				ArrayList<SwiftAttachment> attachments = new ArrayList<>();
				parseAttachments(jobMessage.getJSONArray(key), attachments);
				swiftMessage.setAttachments(attachments);
			}
		}
	}

	/**
	 * Fills the caller's list in array order with one SwiftAttachment per element, even when an
	 * element has none of the known keys.
	 */
	private static void parseAttachments(JSONArray jsonArray, ArrayList<SwiftAttachment> swiftAttachments)
		throws JSONException {

		for (int i = 0; i < jsonArray.length(); i++) {
			SwiftAttachment attachment = new SwiftAttachment();

			JSONObject jobAttachment = jsonArray.getJSONObject(i);
			Iterator<String> attachmentKeys = jobAttachment.keys();
			while (attachmentKeys.hasNext()) {
				String attachmentKey = attachmentKeys.next();
				if (attachmentKey.equals(AttachmentProperties.CONTENT_TYPE)) {
					attachment.setContentType(getStringOrNull(jobAttachment, attachmentKey));
				}
				else if(attachmentKey.equals(AttachmentProperties.CONTENT)) {
					SwiftContent content = new SwiftContent();

					// Because optJSONObject is used here, a content value that is not an object is
					// skipped silently and the attachment keeps no content. The nested images,
					// facts, buttons, items and tap values below use getJSON calls instead, so a
					// wrong type there aborts the whole parse.
					JSONObject jobContent = jobAttachment.optJSONObject(attachmentKey);
					if (jobContent != null) {
						Iterator<String> contentKeys = jobContent.keys();
						while (contentKeys.hasNext()) {
							String contentKey = contentKeys.next();
							if (ContentProperties.TITLE.equals(contentKey)) {
								content.setTitle(getStringOrNull(jobContent, contentKey));
							}
							else if (ContentProperties.SUBTITLE.equals(contentKey)) {
								content.setSubtitle(getStringOrNull(jobContent, contentKey));
							}
							else if (ContentProperties.TEXT.equals(contentKey)) {
								content.setText(getStringOrNull(jobContent, contentKey));
							}
							else if (ContentProperties.TAX.equals(contentKey)) {
								content.setTax(getStringOrNull(jobContent, contentKey));
							}
							else if (ContentProperties.TOTAL.equals(contentKey)) {
								content.setTotal(getStringOrNull(jobContent, contentKey));
							}
							else if (ContentProperties.VAT.equals(contentKey)) {
								content.setVat(getStringOrNull(jobContent, contentKey));
							}
							else if (ContentProperties.IMAGES.equals(contentKey)) {
								ArrayList<SwiftImage> swiftImages = new ArrayList<>();
								parseImages(jobContent.getJSONArray(contentKey), swiftImages);
								content.setImages(swiftImages);
							}
							else if (ContentProperties.FACTS.equals(contentKey)) {
								ArrayList<SwiftFact> swiftFacts = new ArrayList<>();
								parseFacts(jobContent.getJSONArray(contentKey), swiftFacts);
								content.setFacts(swiftFacts);
							}
							else if (ContentProperties.TAP.equals(contentKey)) {
								SwiftAction swiftAction = new SwiftAction();
								populateAction(jobContent.getJSONObject(contentKey), swiftAction);
								content.setTap(swiftAction);
							}
							else if (ContentProperties.BUTTONS.equals(contentKey)) {
								ArrayList<SwiftAction> swiftActions = new ArrayList<>();
								parseActions(jobContent.getJSONArray(contentKey), swiftActions);
								content.setButtons(swiftActions);
							}
							else if (ContentProperties.ITEMS.equals(contentKey)) {
								ArrayList<SwiftItem> swiftItems = new ArrayList<>();
								parseItems(jobContent.getJSONArray(contentKey), swiftItems);
								content.setItems(swiftItems);
							}
						}
						// Content is attached only after all its keys are read; an empty content
						// object still yields an empty SwiftContent rather than null.
						attachment.setContent(content);
					}
				}
			}
			swiftAttachments.add(attachment);
		}
	}

	/**
	 * When present, each item's tap and image must be JSON objects; if either is absent, that
	 * field is simply left unset.
	 */
	private static void parseItems(JSONArray jsonArray, ArrayList<SwiftItem> swiftItems) throws JSONException {

		for (int i = 0; i < jsonArray.length(); i++) {
			SwiftItem swiftItem = new SwiftItem();

			JSONObject jobItem = jsonArray.getJSONObject(i);
			Iterator<String> itemKeys = jobItem.keys();
			while (itemKeys.hasNext()) {
				String itemKey = itemKeys.next();
				if (ItemObjectProperties.TITLE.equals(itemKey)) {
					swiftItem.setTitle(getStringOrNull(jobItem, itemKey));
				}
				else if (ItemObjectProperties.SUBTITLE.equals(itemKey)) {
					swiftItem.setSubtitle(getStringOrNull(jobItem, itemKey));
				}
				else if (ItemObjectProperties.TEXT.equals(itemKey)) {
					swiftItem.setText(getStringOrNull(jobItem, itemKey));
				}
				else if (ItemObjectProperties.PRICE.equals(itemKey)) {
					swiftItem.setPrice(getStringOrNull(jobItem, itemKey));
				}
				else if (ItemObjectProperties.TAP.equals(itemKey)) {
					SwiftAction swiftAction = new SwiftAction();
					populateAction(jobItem.getJSONObject(itemKey), swiftAction);
					swiftItem.setTap(swiftAction);
				}
				else if (ItemObjectProperties.IMAGE.equals(itemKey)) {
					SwiftImage swiftImage = new SwiftImage();
					populateImage(jobItem.getJSONObject(itemKey), swiftImage);
					swiftItem.setImage(swiftImage);
				}
			}
			swiftItems.add(swiftItem);
		}
	}

	/**
	 * Builds one SwiftAction per array element through populateAction, keeping the array order.
	 */
	private static void parseActions(JSONArray jsonArray, ArrayList<SwiftAction> swiftActions) throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			SwiftAction swiftAction = new SwiftAction();
			populateAction(jsonArray.getJSONObject(i), swiftAction);
			swiftActions.add(swiftAction);
		}
	}

    /**
     * Reads only title, type and value, and never throws. An action without a type therefore still
     * parses, with a null type that the validators later reject.
     */
    private static void populateAction(JSONObject jobAction, SwiftAction swiftAction) {

        Iterator<String> keys = jobAction.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals(ActionObjectProperties.TITLE)) {
	            swiftAction.setTitle(getStringOrNull(jobAction, key));
            }
			else if (key.equals(ActionObjectProperties.TYPE)) {
	            swiftAction.setType(getStringOrNull(jobAction, key));
            }
			else if (key.equals(ActionObjectProperties.VALUE)) {
	            swiftAction.setValue(getStringOrNull(jobAction, key));
            }
        }
    }

	/**
	 * Builds one SwiftImage per array element through populateImage, keeping the array order.
	 */
	private static void parseImages(JSONArray jsonArray, ArrayList<SwiftImage> swiftImages) throws JSONException {

		for (int i = 0; i < jsonArray.length(); i++) {
			SwiftImage image = new SwiftImage();
			populateImage(jsonArray.getJSONObject(i), image);
			swiftImages.add(image);
		}
	}

	/**
	 * The url is stored as the given text; its scheme is not checked here but only by the URI
	 * helpers when a caller asks.
	 */
	private static void populateImage(JSONObject jobImage, SwiftImage swiftImage)
		throws JSONException {

		Iterator<String> keys = jobImage.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (ImageObjectProperties.ALT.equals(key)) {
				swiftImage.setAlt(getStringOrNull(jobImage, key));
			}
			else if (ImageObjectProperties.URL.equals(key)) {
				swiftImage.setUrl(getStringOrNull(jobImage, key));
			}
			else if (ImageObjectProperties.TAP.equals(key)) {
				SwiftAction swiftAction = new SwiftAction();
				populateAction(jobImage.getJSONObject(key), swiftAction);
				swiftImage.setTap(swiftAction);
			}
		}
	}

	/**
	 * Facts are key/value string pairs; a fact object with neither key becomes an empty SwiftFact
	 * that is still added to the list.
	 */
	private static void parseFacts(JSONArray jsonArray, ArrayList<SwiftFact> swiftFacts) throws JSONException {

		for (int i = 0; i < jsonArray.length(); i++) {
			SwiftFact swiftFact = new SwiftFact();

			JSONObject jobFact = jsonArray.getJSONObject(i);
			Iterator<String> keys = jobFact.keys();
			while (keys.hasNext()) {
				String factKey = keys.next();
				if (factKey.equals(FactObjectProperties.KEY)) {
					swiftFact.setKey(getStringOrNull(jobFact, factKey));

				} else if (factKey.equals(FactObjectProperties.VALUE)) {
					swiftFact.setValue(getStringOrNull(jobFact, factKey));
				}
			}
			swiftFacts.add(swiftFact);
		}
	}

	/**
	 * Is swiftMessage supported?
	 */
	public static boolean isSupportedMessage(SwiftMessage swiftMessage) {

        // A null message is unsupported rather than an error, so callers can pass the result of
        // parse directly.
        if (swiftMessage == null) {
            log.info("message is null");
            return false;
        }

        String messageType = swiftMessage.getType();
	    ArrayList<SwiftAttachment> swiftAttachments = swiftMessage.getAttachments();
	    if (swiftAttachments.isEmpty()) {
            log.info("attachment is empty");
		    return false;
	    }
	    else {
		    // Every attachment must pass every check, and the first failing attachment ends the
		    // method with false, so true means the whole message can be shown.
		    for (int i = 0; i < swiftAttachments.size(); i++) {
			    SwiftAttachment attachment = swiftAttachments.get(i);
                String contentType = attachment.getContentType();

                boolean isCardAttachmentSupported = false;

                // Because && binds tighter than ||, this is four alternatives: a carousel or
                // single message with a hero or thumbnail card, a signin message with a signin
                // card, or a receipt message with a receipt card. For example, type message/card
                // with a receipt content type matches none of them. An empty type on either side
                // leaves the flag false.
                if (!TextUtils.isEmpty(messageType) && !TextUtils.isEmpty(contentType)) {
                    isCardAttachmentSupported = messageType.equals(MessageTypes.CAROUSEL)
                                                    && (contentType.equals(ContentTypes.HERO_CARD)
                                                        || contentType.equals(ContentTypes.THUMBNAIL_CARD))
                                                || messageType.equals(MessageTypes.SINGLE)
                                                && (contentType.equals(ContentTypes.HERO_CARD)
                                                    || contentType.equals(ContentTypes.THUMBNAIL_CARD))
                                                || messageType.equals(MessageTypes.CARD_SING_IN)
	                                                && contentType.equals(ContentTypes.SIGN_IN_CARD)
                                                || messageType.equals(MessageTypes.CARD_RECEIPT)
	                                                && contentType.equals(ContentTypes.RECEIPT_CARD);
                }

                if (!isCardAttachmentSupported) {
                    log.info("message type / content type not supported");
                    return false;
                }

			    // Content is checked only after the type pairing, so a valid pairing with no
			    // content still fails.
			    SwiftContent swiftContent = attachment.getContent();
                if (swiftContent == null) {
                    log.info("content is null");
				    return false;
                }

                // The content tap action and all nested actions must be of a known type
                boolean isActionSupported = isValidAction(swiftContent.getTap());

                // Each following block runs only while every earlier action has passed, and each
                // loop stops at the first bad action. The flag therefore ends true only if the
                // tap, every image tap, every button, and every item tap and item image tap are
                // either null or typed with a known ActionType.
                if (isActionSupported) {
                    ArrayList<SwiftImage> images = swiftContent.getImages();
	                for (int j = 0; j < images.size(); j++) {
                        isActionSupported = isValidAction(images.get(j).getTap());
		                if (!isActionSupported) {
                            break;
                        }
                    }
                }

                if (isActionSupported) {
                    ArrayList<SwiftAction> buttons = swiftContent.getButtons();
                    for (int j = 0; j < buttons.size(); j++) {
                        isActionSupported = isValidAction(buttons.get(j));

                        if (!isActionSupported) {
                            break;
                        }
                    }
                }

                if (isActionSupported) {
                    ArrayList<SwiftItem> items = swiftContent.getItems();
                    for (int j = 0; j < items.size(); j++) {
                        isActionSupported = isValidAction(items.get(j).getTap());

                        // Item images must carry a known action type as well
                        if (isActionSupported && (items.get(j).getImage() != null)) {
                            isActionSupported = isValidAction(items.get(j).getImage().getTap());
                        }

                        if (!isActionSupported) {
                            break;
                        }
                    }
                }

                if (!isActionSupported) {
                    log.info("action is not supported");
                    return false;
                }
		    }
	    }

	    return true;
    }

    /**
     * A missing action counts as valid, so optional taps never block a message. Otherwise the type
     * must equal an ActionType constant name exactly, because valueOf is case-sensitive: "openUrl"
     * passes, while "OpenUrl" or "open" throws and is logged.
     */
    private static boolean isValidAction(SwiftAction swiftAction) {

        boolean isValid = true;

        if (swiftAction != null) {
            if (TextUtils.isEmpty(swiftAction.getType())) {
                isValid = false;
            } else {
                try {
                    ActionType.valueOf(swiftAction.getType());
                } catch (IllegalArgumentException e) {
                    log.warning(e.getMessage());
                    isValid = false;
                }
            }
        }

        return isValid;
    }

	/**
	 * Is swiftMessage inValid?
	 */
	public static boolean isMessageInvalid(SwiftMessage swiftMessage) {

		// This check is narrower than isSupportedMessage: it requires only a message type, at
		// least one attachment, and that no present action lacks a type. It does not check the
		// content-type pairing or whether an action type is a known ActionType.
		if (swiftMessage == null || TextUtils.isEmpty(swiftMessage.getType())) {
			log.info("message is null or type is invalid");
			return true;
		}

		ArrayList<SwiftAttachment> swiftAttachments = swiftMessage.getAttachments();
		if (swiftAttachments == null || swiftAttachments.isEmpty()) {
			log.info("attachment is empty");
			return true;
		} else {

			// Here the flag becomes true once an action with an empty type has been found, and a
			// true value makes the method report the message as invalid.
			boolean hasUntypedAction;

			for (int i = 0; i < swiftAttachments.size(); i++) {
				SwiftAttachment attachment = swiftAttachments.get(i);

				SwiftContent swiftContent = attachment.getContent();
				// Attachments without content are skipped, so a message whose attachments all lack
				// content counts as valid here.
				if (swiftContent != null) {

					hasUntypedAction = false;
					// Any action present without a type makes the content invalid
					if (!isActionTypeEmpty(swiftContent.getTap())) {

						ArrayList<SwiftImage> images = swiftContent.getImages();
						int j = 0;
						for (j = 0; j < images.size(); j++) {
							hasUntypedAction = isActionTypeEmpty(images.get(j).getTap());
							if (hasUntypedAction) {
								break;
							}
						}

						if (!hasUntypedAction) {
							ArrayList<SwiftAction> buttons = swiftContent.getButtons();
							for (j = 0; j < buttons.size(); j++) {
								hasUntypedAction = isActionTypeEmpty(buttons.get(j));

								if (hasUntypedAction) {
									break;
								}
							}
						}

						if (!hasUntypedAction) {
							ArrayList<SwiftItem> items = swiftContent.getItems();
							for (j = 0; j < items.size(); j++) {
								hasUntypedAction = isActionTypeEmpty(items.get(j).getTap());

								if (hasUntypedAction) {
									break;
								}

								// An item's image tap is checked only after the item's own tap was
								// found to be typed or absent.
								SwiftImage image = items.get(j).getImage();
								if (image != null) {
									hasUntypedAction = isActionTypeEmpty(image.getTap());
									if (hasUntypedAction) {
										break;
									}
								}
							}
						}
					} else {
						// The content tap itself is present but untyped, so the nested lists need
						// no scan.
						hasUntypedAction = true;
					}

					if (hasUntypedAction) {
						log.info("action is invalid");
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks whether an action is present but has no type
	 */
	private static boolean isActionTypeEmpty(SwiftAction swiftAction) {

		// A null action returns false, so absent taps never make a message invalid.
		if (swiftAction != null) {
			if (TextUtils.isEmpty(swiftAction.getType())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Verifies if a link is allowed in current context.
	 */
	public static boolean isAllowedUri(String strUri, SwiftAdditionalValidationRules additionalValidationRules) {

		URI uri;
		try {
			// A null string makes the URI constructor throw NullPointerException; it is caught
			// along with syntax errors, so both cases give false.
			uri = new URI(strUri);
		} catch (URISyntaxException |
				NullPointerException ex) {
			log.warning(ex.getMessage());
			return false;
		}

		String scheme = uri.getScheme();
		// Relative references such as "/help" or "page.html" have no scheme and are refused.
		if (scheme == null) {
			log.info("scheme is null");
			return false;
		}

		// The exact allowed URI is tested before the blacklist, so it passes even when its scheme
		// is blacklisted. The match ignores case and covers the whole string.
		if (additionalValidationRules != null && !TextUtils.isEmpty(additionalValidationRules.allowedUri)) {
			if (strUri.equalsIgnoreCase(additionalValidationRules.allowedUri)) {
				return true;
			}
		}

		if (additionalValidationRules != null && additionalValidationRules.blacklistedSchemes != null) {
			for (int i = 0; i < additionalValidationRules.blacklistedSchemes.length; i++) {
				if (scheme.equalsIgnoreCase(additionalValidationRules.blacklistedSchemes[i])) {
					log.info("scheme is blacklisted");
					return false;
				}
			}
		}

		// https and skype are accepted unless they were blacklisted above; plain http falls
		// through to the transfer-type check.
		if (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("skype")) {
			return true;
		}

		boolean supported = false;

		// Otherwise the scheme must equal the app protocol of some TransferType whose Appinfo is
		// not null. A stored protocol "foo:" is trimmed to "foo", so the link "foo:123" with
		// scheme "foo" matches.
		for (TransferType transferType: TransferType.values()) {

			// Scanning stops at the start of the iteration after a match.
			if (supported) {
				break;
			}

			TransferType.Appinfo appInfo = transferType.getAppinfo();
			if (appInfo != null) {
				String protocol = appInfo.appProtocol;
				if (protocol.endsWith(":")) {
					protocol = protocol.substring(0, protocol.length() - 1);
				}

				if (scheme.equalsIgnoreCase(protocol)) {
					supported = true;
				}
			}
		}
		if (!supported) {
			log.info("scheme is not supported");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Parses strUri the same way as isAllowedUri and accepts only the tel and skype schemes,
	 * ignoring case; null, malformed or scheme-less input gives false. Unlike isAllowedUri, there
	 * is no blacklist and no allowed-URI override.
	 */
	public static boolean isCallUri(String strUri) {

		URI uri;
		try {
			uri = new URI(strUri);
		} catch (URISyntaxException |
				NullPointerException ex) {
			log.warning(ex.getMessage());
			return false;
		}

		String scheme = uri.getScheme();
		if (scheme == null) {
			log.info("scheme is null");
			return false;
		}

		if (scheme.equalsIgnoreCase("tel") || scheme.equalsIgnoreCase("skype")) {
			return true;
		}

		return false;
	}

	public static boolean isHttpsUrl(String strUri) {

		if (strUri != null) {
			URL url = null;
			try {

				url = new URL(strUri);
				String scheme = url.getProtocol();
				if (scheme != null) {
					if (scheme.equalsIgnoreCase("https")) {
						return true;
					}
				}
			} catch (
				MalformedURLException ex) {
				log.warning(ex.getMessage());
			}
		}

		return false;
	}

    /**
     * Top-level JSON keys read by populateMessage; the type value is later matched against
     * MessageTypes.
     */
    public interface SwiftObjectProperties {
        String SUMMARY = "summary";
        String MESSAGE_TYPE = "type";
    }

    /**
     * ATTACHMENTS is read on the message object, and the other two keys on each attachment object.
     */
    public interface AttachmentProperties {
        String ATTACHMENTS = "attachments";
        String CONTENT = "content";
        String CONTENT_TYPE = "contentType";
    }

	/**
	 * Content type strings that isSupportedMessage pairs with message types; the comparison is
	 * exact and case-sensitive.
	 */
	public interface ContentTypes {
        String HERO_CARD = "application/vnd.microsoft.card.hero";
        String THUMBNAIL_CARD =  "application/vnd.microsoft.card.thumbnail";
        String SIGN_IN_CARD =  "application/vnd.microsoft.card.signin";
        String RECEIPT_CARD =  "application/vnd.microsoft.card.receipt";
	}

    /**
     * Message type values; each is accepted only together with the content types paired in
     * isSupportedMessage.
     */
    public interface MessageTypes {
        String SINGLE = "message/card";
        String CAROUSEL = "message/card.carousel";
	    String CARD_SING_IN = "message/card.signin";
	    String CARD_RECEIPT = "message/card.receipt";
    }

    /**
     * Keys read from an attachment's content object. Title, subtitle, text, total, tax and vat are
     * stored as strings, and the remaining keys build nested objects.
     */
    public interface ContentProperties {
        String TITLE = "title";
	    String SUBTITLE = "subtitle";
	    String TEXT = "text";
        String IMAGES = "images";
	    String FACTS = "facts";
	    String ITEMS = "items";
	    String TAP = "tap";
	    String BUTTONS = "buttons";
	    String TOTAL = "total";
	    String TAX = "tax";
	    String VAT = "vat";
    }

	/**
	 * Keys of each fact object read by parseFacts.
	 */
	public interface FactObjectProperties {
        String KEY = "key";
	    String VALUE = "value";
	}

    /**
     * Keys of an image object read by populateImage; tap holds a nested action object.
     */
    public interface ImageObjectProperties {
        String URL = "url";
	    String ALT = "alt";
	    String TAP = "tap";
    }

    /**
     * Keys of an action object read by populateAction; the type value is validated against
     * ActionType.
     */
    public interface ActionObjectProperties {
        String TYPE = "type";
	    String TITLE = "title";
	    String VALUE = "value";
    }

	/**
	 * Keys of an item object read by parseItems; image and tap hold nested objects.
	 */
	public interface ItemObjectProperties {
		String TITLE = "title";
		String SUBTITLE = "subtitle";
		String IMAGE = "image";
		String PRICE = "price";
	    String TEXT = "text";
		String TAP = "tap";
    }

	/**
	 * Action types accepted by isValidAction, which calls valueOf, so the constant names must
	 * match the JSON type values exactly, including case.
	 */
	public enum ActionType
	{
		openUrl,
		signin,
		imBack,
		call,
		showImage
	}

}
