package com.telvetor.vantage.commons;

/**
 * Castor descriptor for TreeNodeInfo. It maps _treeNodeList to repeated TreeNode child elements
 * under a root element named TreeNodeInfo, with no namespace.
 */
public class TreeNodeInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	/**
	 * Field nsPrefix
	 */
	private java.lang.String nsPrefix;

	/**
	 * Field nsURI
	 */
	private java.lang.String nsURI;

	/**
	 * Field xmlName
	 */
	private java.lang.String xmlName;

	/**
	 * Field identity
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;


	//----------------/
	//- Constructors -/
	//----------------/

	public TreeNodeInfoDescriptor() {
		super();
		// The element name matched when reading and written when marshalling, so it must agree
		// with the XML files.
		xmlName = "TreeNodeInfo";
		//-- set grouping compositor
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
		org.exolab.castor.xml.XMLFieldHandler             handler        = null;
		org.exolab.castor.xml.FieldValidator              fieldValidator = null;

		//-- initialize element descriptors

		//-- _treeNodeList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.telvetor.vantage.commons.TreeNode.class, "_treeNodeList", "TreeNode", org.exolab.castor.xml.NodeType.Element);
		// getValue hands Castor a copied array. setValue appends one node per call, so reading
		// rebuilds the list one element at a time in document order.
		handler = (new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue( Object object ) throws IllegalStateException
			{
				TreeNodeInfo target = (TreeNodeInfo) object;
				return target.getTreeNode();
			}
			public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException
			{
				try
				{
					TreeNodeInfo target = (TreeNodeInfo) object;
					target.addTreeNode( (com.telvetor.vantage.commons.TreeNode) value);
				}
				catch (Exception ex)
				{
					// The original exception is not chained, so only its toString text survives in
					// the message.
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance( Object parent ) {
				// Castor asks for a fresh TreeNode for each TreeNode element before filling in its
				// fields.
				return new com.telvetor.vantage.commons.TreeNode();
			}
		} );
		desc.setHandler(handler);
		// Multivalued, so each element is added through setValue rather than replacing the
		// previous one.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- validation code for: _treeNodeList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// With a minimum of 0 and no maximum set, an empty TreeNodeInfo validates.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	} //-- com.telvetor.vantage.commons.TreeNodeInfoDescriptor()


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return AccessMode
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
		return null;
	} //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

	/**
	 * Method getExtends.
	 * 
	 * @return ClassDescriptor
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends()
	{
		return null;
	} //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

	/**
	 * Method getIdentity.
	 * 
	 * @return FieldDescriptor
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
	{
		// identity is never assigned, so this returns null.
		return identity;
	} //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

	/**
	 * Method getJavaClass.
	 * 
	 * @return Class
	 */
	public java.lang.Class getJavaClass()
	{
		return com.telvetor.vantage.commons.TreeNodeInfo.class;
	} //-- java.lang.Class getJavaClass() 

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return String
	 */
	public java.lang.String getNameSpacePrefix()
	{
		// nsPrefix and nsURI are never assigned, so both accessors return null.
		return nsPrefix;
	} //-- java.lang.String getNameSpacePrefix() 

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return String
	 */
	public java.lang.String getNameSpaceURI()
	{
		return nsURI;
	} //-- java.lang.String getNameSpaceURI() 

	/**
	 * Method getValidator.
	 * 
	 * @return TypeValidator
	 */
	public org.exolab.castor.xml.TypeValidator getValidator()
	{
		// The descriptor serves as its own type validator, applying the field validators added in
		// the constructor.
		return this;
	} //-- org.exolab.castor.xml.TypeValidator getValidator() 

	/**
	 * Method getXMLName.
	 * 
	 * @return String
	 */
	public java.lang.String getXMLName()
	{
		return xmlName;
	} //-- java.lang.String getXMLName() 
}
