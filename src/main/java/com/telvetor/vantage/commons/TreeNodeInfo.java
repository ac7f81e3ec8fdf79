package com.telvetor.vantage.commons;

import java.util.Vector;

/**
 * Class TreeNodeInfo.
 */
public class TreeNodeInfo
implements  java.io.Serializable 
{
	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	/**
	 * Field _treeNodeList
	 */
	private java.util.Vector _treeNodeList;


	//----------------/
	//- Constructors -/
	//----------------/

	public TreeNodeInfo() 
	{
		super();
		_treeNodeList = new Vector();
	} //-- com.telvetor.vantage.commons.TreeNodeInfo()


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * Method addTreeNode.
	 * 
	 * @param vTreeNode
	 */
	public void addTreeNode(com.telvetor.vantage.commons.TreeNode vTreeNode)
	throws java.lang.IndexOutOfBoundsException 
	{
		// Nothing is checked here, so duplicates and null entries are accepted.
		_treeNodeList.addElement( vTreeNode );
	} //-- void addTreeNode(com.telvetor.vantage.commons.TreeNode) 

	/**
	 * Method addTreeNode.
	 * 
	 * @param index
	 * @param vTreeNode
	 */
	public void addTreeNode(int index, com.telvetor.vantage.commons.TreeNode vTreeNode)
	throws java.lang.IndexOutOfBoundsException 
	{
		// index may equal the current size to append. A negative index or one past the size makes
		// the Vector throw ArrayIndexOutOfBoundsException.
		_treeNodeList.insertElementAt( vTreeNode, index);
	} //-- void addTreeNode(int, com.telvetor.vantage.commons.TreeNode) 

	/**
	 * Method enumerateTreeNode.
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateTreeNode()
	{
		// The Enumeration reads the live list, so later adds or removes show through it.
		return _treeNodeList.elements();
	} //-- java.util.Enumeration enumerateTreeNode() 

	/**
	 * Method getTreeNode.
	 * 
	 * @param index
	 * @return TreeNode
	 */
	public com.telvetor.vantage.commons.TreeNode getTreeNode(int index)
	throws java.lang.IndexOutOfBoundsException 
	{
		//-- check bounds for index
		if ( (index < 0) || (index > _treeNodeList.size()) )
		{
			// This check rejects negative indexes and those above size. An index equal to size
			// passes it and is then rejected by elementAt.
			throw new IndexOutOfBoundsException();
		}

		return (com.telvetor.vantage.commons.TreeNode) _treeNodeList.elementAt( index );
	} //-- com.telvetor.vantage.commons.TreeNode getTreeNode(int) 

	/**
	 * Method getTreeNode.
	 * 
	 * @return TreeNode[]
	 */
	public com.telvetor.vantage.commons.TreeNode[] getTreeNode()
	{
		// Returns a fresh array on each call, so changing the array does not touch the list. The
		// TreeNode objects themselves are shared.
		int size = _treeNodeList.size();

		com.telvetor.vantage.commons.TreeNode[] mArray = new com.telvetor.vantage.commons.TreeNode[size];

		for ( int index = 0; index < size; index++ )
		{
			mArray[index] = (com.telvetor.vantage.commons.TreeNode) _treeNodeList.elementAt( index );
		}

		return mArray;
	} //-- com.telvetor.vantage.commons.TreeNode[] getTreeNode() 

	/**
	 * Method getTreeNodeCount.
	 * 
	 * @return int
	 */
	public int getTreeNodeCount()
	{
		return _treeNodeList.size();
	} //-- int getTreeNodeCount() 

	/**
	 * Method isValid.
	 * 
	 * @return boolean
	 */
	public boolean isValid()
	{
		try
		{
			validate();
		}
		catch (org.exolab.castor.xml.ValidationException vex)
		{
			return false;
		}
		return true;
	} //-- boolean isValid() 

	/**
	 * Method marshal.
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{

		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} //-- void marshal(java.io.Writer) 

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{

		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} //-- void marshal(org.xml.sax.ContentHandler) 

	/**
	 * Method removeAllTreeNode.
	 */
	public void removeAllTreeNode()
	{
		_treeNodeList.removeAllElements();
	} //-- void removeAllTreeNode() 

	/**
	 * Method removeTreeNode.
	 * 
	 * @param index
	 * @return TreeNode
	 */
	public com.telvetor.vantage.commons.TreeNode removeTreeNode(int index)
	{
		// An invalid index throws from the Vector. On success, later nodes shift down by one.
		Object obj = _treeNodeList.elementAt(index);
		_treeNodeList.removeElementAt(index);
		return (com.telvetor.vantage.commons.TreeNode) obj;
	} //-- com.telvetor.vantage.commons.TreeNode removeTreeNode(int) 

	/**
	 * Method setTreeNode.
	 * 
	 * @param index
	 * @param vTreeNode
	 */
	public void setTreeNode(int index, com.telvetor.vantage.commons.TreeNode vTreeNode)
	throws java.lang.IndexOutOfBoundsException 
	{
		//-- check bounds for index
		if ( (index < 0) || (index > _treeNodeList.size()) )
		{
			throw new IndexOutOfBoundsException();
		}
		_treeNodeList.setElementAt( vTreeNode, index );
	} //-- void setTreeNode(int, com.telvetor.vantage.commons.TreeNode) 

	/**
	 * Method setTreeNode.
	 * 
	 * @param vTreeNodeArray
	 */
	public void setTreeNode(com.telvetor.vantage.commons.TreeNode[] vTreeNodeArray)
	{
		//-- copy array
		_treeNodeList.removeAllElements();
		// The list is already emptied before this loop, so a null array throws
		// NullPointerException and leaves no nodes.
		for ( int i = 0; i < vTreeNodeArray.length; i++ )
		{
			_treeNodeList.addElement( vTreeNodeArray[i] );
		}
	} //-- void setTreeNode(com.telvetor.vantage.commons.TreeNode[]) 

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @return TreeNodeInfo
	 */
	public static com.telvetor.vantage.commons.TreeNodeInfo unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException 
	{
		return (com.telvetor.vantage.commons.TreeNodeInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(com.telvetor.vantage.commons.TreeNodeInfo.class, reader);
	} //-- com.telvetor.vantage.commons.TreeNodeInfo unmarshal(java.io.Reader) 

	/**
	 * Method validate
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException 
	{
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} //-- void validate() 
}
