/**
 * Puts every binding class here in the schema namespace, with qualified elements.
 */
@XmlSchema(namespace = "http.//url.al.sitioweb.com/schema", elementFormDefault = XmlNsForm.QUALIFIED)
package com.elnetix.sjprint.xml.bindings;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
