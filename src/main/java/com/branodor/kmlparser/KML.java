/*
 * Loads a KML document from a web address or a local file into a DOM tree, and extracts its
 * styles, ground overlays and placemarks, plus one bounding box and center that cover all of them.
 * Both constructors pass the opened stream to parseKML. parseKML first builds the style map
 * through getKMLStyles, so that each placemark's styleUrl can be resolved. It then walks every
 * GroundOverlay and Placemark element, widening running north, south, east and west extremes as it
 * goes. Most failures are printed and caught, which leaves some or all fields null instead of
 * throwing.
 */
package com.branodor.kmlparser;

import com.branodor.kmlparser.geometries.BoundingBox;
import com.branodor.kmlparser.geometries.LineString;
import com.branodor.kmlparser.geometries.Point;
import com.branodor.kmlparser.geometries.Polygon;
import com.branodor.kmlparser.styles.IconStyle;
import com.branodor.kmlparser.styles.LineStyle;
import com.branodor.kmlparser.styles.PolyStyle;
import com.branodor.kmlparser.styles.Style;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parsing happens once, inside the constructor; the setters replace parsed results without parsing
 * again.
 */
public class KML {

	/**
	 * One entry per Placemark element, in document order, including nested ones, because
	 * getElementsByTagName searches all descendants.
	 */
	private List<Placemark> placemarks;
	private List<GroundOverlay> groundOverlays;
	/**
	 * Keyed by each style's name, which placemarks match against their styleUrl with the '#'
	 * removed.
	 */
	private HashMap<String, Style> kmlStyles;
	/**
	 * Smallest box covering every overlay LatLonBox and every placemark coordinate; it is assigned
	 * only if parseKML runs to its end.
	 */
	private BoundingBox kmlBbox;
	/**
	 * Midpoint of kmlBbox, built latitude first as Point(north-south middle, east-west middle).
	 */
	private Point kmlCenter;

	/**
	 * @param url
	 *            URL del KML a parsear
	 */
	public KML(String url) {
		URL http_url;

		InputStream kmlStream;
		// Only these six lowercase accented letters and spaces are rewritten into percent-encoded
		// UTF-8 before URL is built; every other character reaches URL unchanged.
		url = url.replace("á","%C3%A1");
		url = url.replace("é","%C3%A9");
		url = url.replace("í","%C3%AD");
		url = url.replace("ó","%C3%B3");
		url = url.replace("ú","%C3%BA");
		url = url.replace("ñ","%C3%B1");
		
		try {
			url = url.replace(" ", "%20");
			http_url = new URL(url);
			// A malformed address or a failed connection or read only prints the stack trace, so
			// every field stays null.
			URLConnection ucon = http_url.openConnection();
			ucon.setDoInput(true);
			ucon.connect();

			kmlStream = ucon.getInputStream();
			if (kmlStream != null) {
				this.parseKML(kmlStream, false);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param file
	 *            Path del KML a parsear
	 */
	public KML(File file) {
		InputStream kmlStream = null;

		try {
			// A missing file is only reported; kmlStream stays null, parseKML is skipped and all
			// fields remain null.
			kmlStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (kmlStream != null) {
			parseKML(kmlStream, true);
		}
	}

	/**
	 * Devolver todos los Placemarks incluidos en el KML
	 * 
	 * @return Placemarks del KML de la clase {@link Placemark}
	 */
	public List<Placemark> getPlacemarks() {
		// Returns the field itself, so a caller's edits change this instance; it is null if
		// parsing failed before the list was created.
		return placemarks;
	}

	public void setPlacemarks(List<Placemark> placemarks) {
		this.placemarks = placemarks;
	}

	/**
	 * Devolver las coordenadas del centro del KML
	 * 
	 * @return Coordenadas en la clase {@link Point}
	 */
	public Point getKmlCenter() {
		return kmlCenter;
	}

	/**
	 * Devolver todos los GroundOverlay incluidos en el KML
	 * 
	 * @return GroundOverlays del KML de la clase {@link GroundOverlay}
	 */
	public List<GroundOverlay> getGroundOverlays() {
		return groundOverlays;
	}

	public void setGroundOverlays(List<GroundOverlay> groundOverlays) {
		this.groundOverlays = groundOverlays;
	}

	/**
	 * Devolver todos los estilos incluidos en el KML
	 * 
	 * @return Estilos del KML de la clase {@link Style}
	 */
	public HashMap<String, Style> getKmlStyles() {
		return kmlStyles;
	}

	public void setKmlStyles(HashMap<String, Style> kmlStyles) {
		this.kmlStyles = kmlStyles;
	}

	public BoundingBox getKmlBbox() {
		return kmlBbox;
	}

	public void setKmlBbox(BoundingBox kmlBbox) {
		this.kmlBbox = kmlBbox;
	}

	public void setKmlCenter(Point kmlCenter) {
		this.kmlCenter = kmlCenter;
	}

	/**
	 * Parses the whole stream into a DOM Document, then fills kmlStyles, groundOverlays,
	 * placemarks, kmlBbox and kmlCenter in that order; an exception stops at the step reached.
	 */
	private void parseKML(InputStream kmlInputStream, boolean isFile) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// No cargar entidades externas del documento
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// If the factory rejects one feature, the features after it are not set and
				// parsing continues with the settings applied so far.
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// El parser no soporta estas opciones
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(kmlInputStream);

			// Leer todos los estilos del KML
			kmlStyles = getKMLStyles(doc);

			// Leer todos los GroundOverlay del KML
			groundOverlays = new ArrayList<GroundOverlay>();
			// Styles are read before this point because the placemark loop below looks up each
			// styleUrl in kmlStyles.
			NodeList elements = doc.getElementsByTagName("GroundOverlay");

			// Seeds are set past their opposite limits so the first real value replaces them; with
			// no overlays or placemarks they reach kmlBbox unchanged.
			float kmlNorth = -180, kmlSouth = 180, kmlEast = -180, kmlWest = 180;

			for (int j = 0; j < elements.getLength(); j++) {
				Node overlayNode = elements.item(j);
				
				NodeList overlayNodeList = overlayNode.getChildNodes();
				GroundOverlay overlay = new GroundOverlay();
				BoundingBox boundingBox = new BoundingBox();
				// Only direct children are checked, and when several href or edge elements appear,
				// the last one wins.
				for (int k = 0; k < overlayNodeList.getLength(); k++) {
					if (overlayNodeList.item(k).getNodeName().equals("Icon")) {
						NodeList overlayIcon = overlayNodeList.item(k).getChildNodes();
						for (int l = 0; l < overlayIcon.getLength(); l++) {
							if (overlayIcon.item(l).getNodeName().equals("href"))
								overlay.setUrlIcon(overlayIcon.item(l).getTextContent());
						}
					}
					if (overlayNodeList.item(k).getNodeName().equals("LatLonBox")) {
						NodeList latLonBoxList = overlayNodeList.item(k).getChildNodes();
						for (int l = 0; l < latLonBoxList.getLength(); l++) {
							// Non-numeric edge text makes Float.parseFloat throw
							// NumberFormatException, which ends the whole parse before kmlBbox is
							// set.
							if (latLonBoxList.item(l).getNodeName().equals("north"))
								boundingBox.setNorth(Float.parseFloat(latLonBoxList.item(l).getTextContent()));
							if (latLonBoxList.item(l).getNodeName().equals("east"))
								boundingBox.setEast(Float.parseFloat(latLonBoxList.item(l).getTextContent()));
							if (latLonBoxList.item(l).getNodeName().equals("south"))
								boundingBox.setSouth(Float.parseFloat(latLonBoxList.item(l).getTextContent()));
							if (latLonBoxList.item(l).getNodeName().equals("west"))
								boundingBox.setWest(Float.parseFloat(latLonBoxList.item(l).getTextContent()));
						}
					}
				}
				// Widens the document extremes; for example, boxes with south 10 and south 5 leave
				// kmlSouth at 5.
				if (boundingBox.getSouth() < kmlSouth)
					kmlSouth = boundingBox.getSouth();
				if (boundingBox.getWest() < kmlWest)
					kmlWest = boundingBox.getWest();
				if (boundingBox.getNorth() > kmlNorth)
					kmlNorth = boundingBox.getNorth();
				if (boundingBox.getEast() > kmlEast)
					kmlEast = boundingBox.getEast();

				overlay.setBoundingBox(boundingBox);
				groundOverlays.add(overlay);
			}
			// Creación de la lista de Placemark
			placemarks = new ArrayList<Placemark>();

			// Buscar y guardar los placemarks
			elements = doc.getElementsByTagName("Placemark");

			for (int i = 0; i < elements.getLength(); i++) {
				Node pm = elements.item(i);
				Placemark placemark = new Placemark();
				NodeList pmc = pm.getChildNodes();

				// Per-placemark extremes; a placemark without geometry keeps these seeds, and they
				// can never pass the document comparisons below.
				float Smin = 180, Omin = 180, Smax = -180, Omax = -180;

				for (int j = 0; j < pmc.getLength(); j++) {
					if (pmc.item(j).getNodeName().equals("name")) {
						placemark.setName(pmc.item(j).getTextContent());
					}

					if (pmc.item(j).getNodeName().equals("description")) {
						placemark.setDescription(pmc.item(j).getTextContent());
					}

					if (pmc.item(j).getNodeName().equals("styleUrl")) {
						String kmlStyle = pmc.item(j).getTextContent();
						// An unknown or mismatched id makes HashMap.get return null, so the
						// placemark's style is null.
						Style style = kmlStyles.get(kmlStyle.replace("#", ""));
						placemark.setKmlStyle(style);
					}

					// Each recognised child overwrites the geometry and its type, so the last one
					// wins, while the extremes and center cover all children together.
					if (pmc.item(j).getNodeName().equals("MultiGeometry")) {
						NodeList multiGeometries = pmc.item(j).getChildNodes();

						for (int k = 0; k < multiGeometries.getLength(); k++) {
							// Only Polygon, LineString and Point children are read; other geometry
							// kinds are skipped.
							if (multiGeometries.item(k).getNodeName().equals("Polygon") || multiGeometries.item(k).getNodeName().equals("LineString") || multiGeometries.item(k).getNodeName().equals("Point")) {
								placemark.setGeometryType(multiGeometries.item(k).getNodeName());
								NodeList geometry = multiGeometries.item(k).getChildNodes();

								String coordinates = null;

								for (int l = 0; l < geometry.getLength(); l++) {
									if (geometry.item(l).getNodeName().equals("coordinates"))
										coordinates = geometry.item(l).getTextContent();
									// For polygons only outerBoundaryIs is read, so inner rings
									// never contribute points.
									if (geometry.item(l).getNodeName().equals("outerBoundaryIs")) {
										NodeList outerBoundary = geometry.item(l).getChildNodes();

										for (int m = 0; m < outerBoundary.getLength(); m++) {
											if (outerBoundary.item(m).getNodeName().equals("LinearRing")) {
												NodeList linearRing = outerBoundary.item(m).getChildNodes();

												for (int n = 0; n < linearRing.getLength(); n++) {
													if (linearRing.item(n).getNodeName().equals("coordinates"))
														coordinates = linearRing.item(n).getTextContent();
												}
											}
										}
									}
								}

								// If no coordinates element was found, coordinates is null and
								// this throws NullPointerException, caught below, which ends the
								// parse.
								coordinates = coordinates.replaceAll("\n", " ");
								coordinates = coordinates.replaceAll("  ", " ");
								coordinates = coordinates.trim();

								// Splitting on any whitespace run yields one "lon,lat[,alt]" tuple
								// per entry.
								String[] arrayCoordenadas = coordinates.split("\\s+");

								ArrayList<Point> alPointsPlacemark = new ArrayList<Point>();

								for (int m = 0; m < arrayCoordenadas.length; m++) {
									// KML lists longitude first: "-3.7,40.4,0" gives longitude
									// -3.7 and latitude 40.4, and any altitude is ignored.
									String[] coor = arrayCoordenadas[m].split(",");

									float longitude = Float.parseFloat(coor[0]);
									float latitude = Float.parseFloat(coor[1]);

									Point punto = new Point(latitude, longitude);
									alPointsPlacemark.add(punto);

									if (latitude < Smin)
										Smin = latitude;

									if (longitude < Omin)
										Omin = longitude;

									if (latitude > Smax)
										Smax = latitude;

									if (longitude > Omax)
										Omax = longitude;
								}
								// A Point geometry keeps only the first tuple even if more were
								// listed.
								if (multiGeometries.item(k).getNodeName().equals("Point"))
									placemark.setGeometry(alPointsPlacemark.get(0));

								if (multiGeometries.item(k).getNodeName().equals("LineString"))
									placemark.setGeometry(new LineString(alPointsPlacemark));

								if (multiGeometries.item(k).getNodeName().equals("Polygon"))
									placemark.setGeometry(new Polygon(alPointsPlacemark));

								// Midpoint of the extremes: latitudes 10 and 20 give 20 - (20 -
								// 10) / 2 = 15.
								placemark.setCenter(new Point(Smax - ((Smax - Smin) / 2), Omax - ((Omax - Omin) / 2)));
							}
						}
					}

					// Same extraction as in the MultiGeometry branch, for a geometry placed
					// directly under the Placemark.
					if (pmc.item(j).getNodeName().equals("Polygon") || pmc.item(j).getNodeName().equals("LineString") || pmc.item(j).getNodeName().equals("Point")) {
						placemark.setGeometryType(pmc.item(j).getNodeName());
						NodeList geometry = pmc.item(j).getChildNodes();

						String coordinates = null;

						for (int k = 0; k < geometry.getLength(); k++) {
							if (geometry.item(k).getNodeName().equals("coordinates"))
								coordinates = geometry.item(k).getTextContent();
							if (geometry.item(k).getNodeName().equals("outerBoundaryIs")) {
								NodeList outerBoundary = geometry.item(k).getChildNodes();

								for (int l = 0; l < outerBoundary.getLength(); l++) {
									if (outerBoundary.item(l).getNodeName().equals("LinearRing")) {
										NodeList linearRing = outerBoundary.item(l).getChildNodes();

										for (int m = 0; m < linearRing.getLength(); m++) {
											if (linearRing.item(m).getNodeName().equals("coordinates"))
												coordinates = linearRing.item(m).getTextContent();
										}
									}
								}
							}
						}

						coordinates = coordinates.replaceAll("\n", " ");
						coordinates = coordinates.replaceAll("  ", " ");
						coordinates = coordinates.trim();

						String[] arrayCoordenadas = coordinates.split("\\s+");

						ArrayList<Point> alPointsPlacemark = new ArrayList<Point>();
						for (int k = 0; k < arrayCoordenadas.length; k++) {
							String[] coor = arrayCoordenadas[k].split(",");

							float longitude = Float.parseFloat(coor[0]);
							float latitude = Float.parseFloat(coor[1]);

							Point punto = new Point(latitude, longitude);
							alPointsPlacemark.add(punto);

							if (latitude < Smin)
								Smin = latitude;

							if (longitude < Omin)
								Omin = longitude;

							if (latitude > Smax)
								Smax = latitude;

							if (longitude > Omax)
								Omax = longitude;
						}
						if (pmc.item(j).getNodeName().equals("Point"))
							placemark.setGeometry(alPointsPlacemark.get(0));

						if (pmc.item(j).getNodeName().equals("LineString"))
							placemark.setGeometry(new LineString(alPointsPlacemark));

						if (pmc.item(j).getNodeName().equals("Polygon"))
							placemark.setGeometry(new Polygon(alPointsPlacemark));

						placemark.setCenter(new Point(Smax - ((Smax - Smin) / 2), Omax - ((Omax - Omin) / 2)));
					}
				}

				// Folds this placemark's extremes into the document totals shared with the overlay
				// loop.
				if (Smin < kmlSouth)
					kmlSouth = Smin;

				if (Omin < kmlWest)
					kmlWest = Omin;

				if (Smax > kmlNorth)
					kmlNorth = Smax;

				if (Omax > kmlEast)
					kmlEast = Omax;

				placemarks.add(placemark);
			}
			// For a single point at latitude 40 and longitude -3 with no overlays, the box is
			// north 40, east -3, south 40, west -3, and the center is (40, -3).
			kmlBbox = new BoundingBox(kmlNorth, kmlEast, kmlSouth, kmlWest);
			setKmlCenter(new Point(kmlNorth - ((kmlNorth - kmlSouth) / 2), kmlEast - ((kmlEast - kmlWest) / 2)));
		} catch (NumberFormatException e) {
			// Each caught exception leaves the fields assigned so far as they are; for example,
			// placemarks may hold only the entries added before the failure, while kmlBbox and
			// kmlCenter stay null.
			e.printStackTrace();
		} catch (DOMException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one Style per Style element anywhere in the document, reading only IconStyle,
	 * LineStyle and PolyStyle children.
	 */
	private HashMap<String, Style> getKMLStyles(Document doc) {
		HashMap<String, Style> styles = new HashMap<String, Style>();

		NodeList kmlStyles = doc.getElementsByTagName("Style");
		for (int i = 0; i < kmlStyles.getLength(); i++) {
			Node node = kmlStyles.item(i);

			Style style = new Style();

			// The style name is taken from whichever attribute the attribute map returns first,
			// not from a named attribute. A Style with no attributes has no name.
			Node nameAttribute = node.getAttributes().item(0);
			style.setName(nameAttribute != null ? nameAttribute.getNodeValue() : null);

			NodeList nl = node.getChildNodes();

			for (int j = 0; j < nl.getLength(); j++) {
				Node styleType = nl.item(j);

				if (styleType.getNodeName() != null && styleType.getNodeName().equals("IconStyle")) {
					IconStyle iconStyle = new IconStyle();
					// Only href inside an Icon child is read; any other IconStyle settings are not
					// stored.
					NodeList iconStyles = nl.item(j).getChildNodes();

					for (int k = 0; k < iconStyles.getLength(); k++) {
						if (iconStyles.item(k).getNodeName().equals("Icon")) {
							NodeList iconNodeList = iconStyles.item(k).getChildNodes();

							for (int l = 0; l < iconNodeList.getLength(); l++) {
								if (iconNodeList.item(l).getNodeName().equals("href"))
									iconStyle.setUrlIcon(iconNodeList.item(l).getTextContent());
							}
						}
					}

					style.setIconStyle(iconStyle);
				}

				if (styleType.getNodeName() != null && styleType.getNodeName().equals("LineStyle")) {
					LineStyle lineStyle = new LineStyle();
					NodeList lineStyles = styleType.getChildNodes();

					for (int k = 0; k < lineStyles.getLength(); k++) {
						// A non-integer width such as "1.5" throws NumberFormatException, which
						// parseKML catches, ending the parse before overlays are read.
						if (lineStyles.item(k).getNodeName().equals("width"))
							lineStyle.setWidth(Integer.parseInt(lineStyles.item(k).getTextContent()));

						if (lineStyles.item(k).getNodeName().equals("color")) {
							// KML colors are eight hex digits in aabbggrr order; shorter text
							// throws StringIndexOutOfBoundsException, which parseKML does not
							// catch, so it leaves the constructor.
							String color = lineStyles.item(k).getTextContent();
							String alpha = color.substring(0, 2);
							String color16B = color.substring(2, 4);
							String color16G = color.substring(4, 6);
							String color16R = color.substring(6, 8);

							// Reorders to rrggbb: "ff0000ff" gives alpha "ff", blue "00", green
							// "00" and red "ff", so colorFinal is "ff0000".
							String colorFinal = color16R + color16G + color16B;

							// The integer form drops alpha ("ff0000" becomes 16711680), while the
							// string form keeps it as "#ffff0000".
							lineStyle.setColor(Integer.parseInt(colorFinal, 16));
							lineStyle.setColorARGB("#" + alpha + colorFinal);
						}
					}
					style.setLineStyle(lineStyle);
				}

				if (styleType.getNodeName() != null && styleType.getNodeName().equals("PolyStyle")) {
					PolyStyle polyStyle = new PolyStyle();
					NodeList polyStyles = styleType.getChildNodes();

					for (int k = 0; k < polyStyles.getLength(); k++) {
						// Same aabbggrr to rrggbb reordering as for LineStyle.
						if (polyStyles.item(k).getNodeName().equals("color")) {
							String color = polyStyles.item(k).getTextContent();
							String alpha = color.substring(0, 2);
							String color16B = color.substring(2, 4);
							String color16G = color.substring(4, 6);
							String color16R = color.substring(6, 8);

							String colorFinal = color16R + color16G + color16B;

							polyStyle.setColor(Integer.parseInt(colorFinal, 16));
							polyStyle.setColorARGB("#" + alpha + colorFinal);
						}
					}
					style.setPolyStyle(polyStyle);
				}
			}

			// Styles that share a name replace earlier ones, and a nameless style is stored under
			// the null key.
			styles.put(style.getName(), style);
		}
		return styles;
	}
}
