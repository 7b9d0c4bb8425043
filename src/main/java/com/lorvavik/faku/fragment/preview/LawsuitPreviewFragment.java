/*
 * Shows a read-only preview of one lawsuit application and keeps the shared static ApplyData model
 * in step with it. Each onResume requests the lawsuit detail from LawsuitUploader, and the reply
 * arrives in handleSuccess. applyLawsuitDetail broadcasts the raw bean on EventBus and calls
 * ApplyActPreviewActivity.setupRecyclerView(). It then maps every section (base info, plaintiffs,
 * defendants, third parties, agents, witnesses, content) into new ApplyData entities and appends
 * them to the static lists. refreshAllViews then rebuilds each container from those lists,
 * inflating one item layout per entry and hiding the edit controls.
 */
package com.lorvavik.faku.fragment.preview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.base.BaseFragment;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.lawapply.LawsuitDetailBean;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.ImageLoadHelper;
import com.lorvavik.faku.view.widget.PreviewItemView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LawsuitPreviewFragment extends BaseFragment {
    /**
     * ButterKnife fills these views by id from fragment_lawsuit_preview, so each id must exist in
     * that layout. The fill methods use them directly, so they must not run before binding.
     */
    @BindView(R.id.ll_lawsuit_preview)
    LinearLayout llLawsuitPreview;
    @BindView(R.id.tv_suit_type)
    TextView tvSuitType;
    @BindView(R.id.rl_suit_type)
    RelativeLayout rlSuitType;
    @BindView(R.id.ll_plaintiff_preview)
    LinearLayout llPlaintiffPreview;
    @BindView(R.id.ll_agent_preview)
    LinearLayout llAgentPreview;
    @BindView(R.id.ll_defendant_preview)
    LinearLayout llDefendantPreview;
    @BindView(R.id.ll_third_party_preview)
    LinearLayout llThirdPartyPreview;
    @BindView(R.id.ll_witness_preview)
    LinearLayout llWitnessPreview;
    @BindView(R.id.et_req_matter_preview)
    EditText etReqMatterPreview;
    @BindView(R.id.et_fact_reason_preview)
    EditText etFactReasonPreview;
    @BindView(R.id.prv_evidence_preview)
    BGASortableNinePhotoLayout prvEvidencePreview;
    /**
     * These fields hold the list objects that ApplyData's static fields referenced when this
     * fragment was constructed. applyLawsuitDetail appends to ApplyData.plaintiffData and the
     * others directly, while the fill methods read through these fields. Both see the same entries
     * only while those static fields are not reassigned to new lists.
     */
    private LinkedList<ApplyData.MajorEntity> plaintiffs = ApplyData.plaintiffData;
    private LinkedList<ApplyData.MajorEntity> defendants = ApplyData.defendantData;
    private LinkedList<ApplyData.MajorEntity> thirdParties = ApplyData.thirdPartyData;
    private LinkedList<ApplyData.AgentEntity> agents = ApplyData.agentData;
    private LinkedList<ApplyData.WitnessEntity> witnesses = ApplyData.witnessData;
    /**
     * applyLawsuitDetail replaces these two with fresh entities and writes them back to ApplyData,
     * so the field and the static point to the same object after a load.
     */
    private ApplyData.BaseInfoEntity baseInfo = ApplyData.baseInfoEntity;
    private ApplyData.LawContentEntity lawContent = ApplyData.lawContentEntity;
    /**
     * Scratch references to the item layout most recently inflated by each fill loop; they are
     * overwritten on every iteration and hold only the last row.
     */
    private View plaintiffItemView;
    private View defendantItemView;
    private View thirdPartyItemView;
    private View witnessItemView;
    private View agentItemView;
    /**
     * Running counters for the numbered headings of the second and later items in each section.
     * refreshAllViews resets them to 1 before redrawing; without the reset they would keep growing
     * across reloads.
     */
    private int plaintiffCount = 1;
    private int agentCount = 1;
    private int defendantCount = 1;
    private int thirdPartyCount = 1;
    private int witnessCount = 1;
    /**
     * A null bean leaves the entity with only the title the caller already set. The bean's
     * power-of-attorney list goes into setPowerAttorneyURLs, which fillAgentViews later reads back
     * through getPowerAttorneyURLs.
     */
    private void copyAgentBean(ApplyData.AgentEntity entity, LawsuitDetailBean.AgentsBean bean) {
        if (bean != null) {
            entity.setAgentType(bean.getAgentType());
            entity.setName(bean.getName());
            entity.setCredentialType(bean.getCredentialType());
            entity.setCredentialNum(bean.getCredentialNum());
            entity.setPhone(bean.getPhone());
            entity.setLicenseNum(bean.getLicenseNum());
            entity.setLawFirmName(bean.getLawFirmName());
            entity.setPowerAttorneyURLs(bean.getPowerOfAttorneyURLs());
            entity.setRelationshipDocURLs(bean.getRelationshipDocURLs());
            entity.setTrusteeIDCardURLs(bean.getTrusteeIDCardURLs());
            entity.setAttorneysLetterURLs(bean.getAttorneysLetterURLs());
            entity.setCredentialsURLs(bean.getCredentialsURLs());
        }
    }
    /**
     * Has no null check, so the caller must pass a non-null base-info bean. As a side effect it
     * writes the lawsuit type to the static ApplyData.lawsuitType as well as to the entity, so the
     * static changes even if the entity is later discarded.
     */
    private void copyBaseInfoBean(ApplyData.BaseInfoEntity entity, LawsuitDetailBean.BaseInfoBean bean) {
        entity.setCaseType(bean.getCaseType());
        entity.setLawReasonName(bean.getLawReasonName());
        entity.setLawCategoryName(bean.getLawCategoryName());
        ApplyData.lawsuitType = bean.getLawsuitType();
        Logger.d("assignBaseInfoData = " + ApplyData.lawsuitType);
        entity.setCaseOfActon(bean.getCauseOfAction());
        entity.setCourt(bean.getCourt());
        entity.setLawsuitType(bean.getLawsuitType());
    }
    /**
     * A null content bean leaves the entity with no requests, facts or evidence. refreshAllViews
     * then shows those fields empty rather than failing.
     */
    private void copyLawContentBean(ApplyData.LawContentEntity entity, LawsuitDetailBean.LawsuitContentBean bean) {
        if (bean != null) {
            entity.setRequires(bean.getReqires());
            entity.setFactsAndReasons(bean.getFactsAndReasons());
            entity.setEvidenceURLs(bean.getEvidenceURLs());
        }
    }
    /**
     * Skips a null bean. It copies neither mail address nor address details, so the defendant loop
     * sets those on the entity before calling this.
     */
    private void copyDefendantToLegal(ApplyData.LegalEntity d, LawsuitDetailBean.DefendantsBean p) {
        if (p != null) {
            d.setName(p.getName());
            d.setUnitType(p.getUnitType());
            d.setCredentialType(p.getCredentialType());
            d.setCredentialNum(p.getCredentialNum());
            d.setAddress(p.getAddress());
            d.setLegalPersonName(p.getLegalPersonName());
            d.setLegalIDType(p.getLegalPersonCredentialType());
            d.setLegalIDNum(p.getLegalPersonCredentialNum());
            d.setPhone(p.getPhone());
            d.setJob(p.getJob());
            d.setFixedLine(p.getFixedLine());
        }
    }
    /**
     * Has no null check, unlike the defendant and third-party variants. It copies the mail address
     * but not address details, and fillPlaintiffViews hides both of those rows for legal-person
     * plaintiffs.
     */
    private void copyPlaintiffToLegal(ApplyData.LegalEntity d, LawsuitDetailBean.PlaintiffsBean p) {
        d.setName(p.getName());
        d.setUnitType(p.getUnitType());
        d.setCredentialType(p.getCredentialType());
        d.setCredentialNum(p.getCredentialNum());
        d.setAddress(p.getAddress());
        d.setLegalPersonName(p.getLegalPersonName());
        d.setLegalIDType(p.getLegalPersonCredentialType());
        d.setLegalIDNum(p.getLegalPersonCredentialNum());
        d.setPhone(p.getPhone());
        d.setJob(p.getJob());
        d.setFixedLine(p.getFixedLine());
        d.setMailAddress(p.getMailAddress());
    }
    /**
     * Skips a null bean and copies the mail address but not address details, so the third-party
     * legal preview's details row stays unset.
     */
    private void copyThirdPartyToLegal(ApplyData.LegalEntity d, LawsuitDetailBean.ThirdPartyBean p) {
        if (p != null) {
            d.setMailAddress(p.getMailAddress());
            d.setName(p.getName());
            d.setUnitType(p.getUnitType());
            d.setCredentialType(p.getCredentialType());
            d.setCredentialNum(p.getCredentialNum());
            d.setAddress(p.getAddress());
            d.setLegalPersonName(p.getLegalPersonName());
            d.setLegalIDType(p.getLegalPersonCredentialType());
            d.setLegalIDNum(p.getLegalPersonCredentialNum());
            d.setPhone(p.getPhone());
            d.setJob(p.getJob());
            d.setFixedLine(p.getFixedLine());
        }
    }
    /**
     * Has no null check. It copies address and mail address, both of which the caller already set,
     * but not address details; the caller's earlier set is the only source of that field.
     */
    private void copyDefendantToNoLegal(ApplyData.NoLegalEntity d, LawsuitDetailBean.DefendantsBean p) {
        d.setName(p.getName());
        d.setUnitType(p.getUnitType());
        d.setCredentialType(p.getCredentialType());
        d.setCredentialNum(p.getCredentialNum());
        d.setAddress(p.getAddress());
        d.setMailAddress(p.getMailAddress());
        d.setResponsibleIDName(p.getResponsiblePersonName());
        d.setResponsibleIDType(p.getResponsiblePersonCredentialType());
        d.setResponsibleIDNum(p.getResponsiblePersonCredentialNum());
        d.setPhone(p.getPhone());
        d.setJob(p.getJob());
        d.setFixedLine(p.getFixedLine());
    }
    /**
     * Same mapping as the defendant variant, but the plaintiff loop sets no address details
     * beforehand, so that field stays unset for unincorporated plaintiffs.
     */
    private void copyPlaintiffToNoLegal(ApplyData.NoLegalEntity d, LawsuitDetailBean.PlaintiffsBean p) {
        d.setName(p.getName());
        d.setUnitType(p.getUnitType());
        d.setCredentialType(p.getCredentialType());
        d.setCredentialNum(p.getCredentialNum());
        d.setAddress(p.getAddress());
        d.setMailAddress(p.getMailAddress());
        d.setResponsibleIDName(p.getResponsiblePersonName());
        d.setResponsibleIDType(p.getResponsiblePersonCredentialType());
        d.setResponsibleIDNum(p.getResponsiblePersonCredentialNum());
        d.setPhone(p.getPhone());
        d.setJob(p.getJob());
        d.setFixedLine(p.getFixedLine());
    }
    /**
     * Skips a null bean; otherwise it copies the same fields as the other
     * unincorporated-organisation mappers, and address details stays unset.
     */
    private void copyThirdPartyToNoLegal(ApplyData.NoLegalEntity d, LawsuitDetailBean.ThirdPartyBean p) {
        if (p != null) {
            d.setName(p.getName());
            d.setUnitType(p.getUnitType());
            d.setCredentialType(p.getCredentialType());
            d.setCredentialNum(p.getCredentialNum());
            d.setAddress(p.getAddress());
            d.setMailAddress(p.getMailAddress());
            d.setResponsibleIDName(p.getResponsiblePersonName());
            d.setResponsibleIDType(p.getResponsiblePersonCredentialType());
            d.setResponsibleIDNum(p.getResponsiblePersonCredentialNum());
            d.setPhone(p.getPhone());
            d.setJob(p.getJob());
            d.setFixedLine(p.getFixedLine());
        }
    }

    /**
     * Copies age and job as well; fillDefendantViews leaves both rows visible.
     */
    private void copyDefendantToPerson(ApplyData.PersonEntity d, LawsuitDetailBean.DefendantsBean p) {
        d.setName(p.getName());
        d.setGender(p.getGender());
        d.setAge(p.getAge());
        d.setBirthday(p.getBirthday());
        d.setNationality(p.getNationality());
        d.setCredentialType(p.getCredentialType());
        d.setCredentialNum(p.getCredentialNum());
        d.setPhone(p.getPhone());
        d.setWorkUnit(p.getWorkUnit());
        d.setJob(p.getJob());
        d.setAddressType(p.getAddressType());
        d.setAddress(p.getAddress());
        d.setFixedLine(p.getFixedLine());
        d.setMailAddress(p.getMailAddress());
    }
    /**
     * Does not copy age or job. fillPlaintiffViews hides the piv_age and piv_profession rows for
     * natural-person plaintiffs, so the missing fields are never shown.
     */
    private void copyPlaintiffToPerson(ApplyData.PersonEntity d, LawsuitDetailBean.PlaintiffsBean p) {
        d.setName(p.getName());
        d.setGender(p.getGender());
        d.setBirthday(p.getBirthday());
        d.setNationality(p.getNationality());
        d.setCredentialType(p.getCredentialType());
        d.setCredentialNum(p.getCredentialNum());
        d.setPhone(p.getPhone());
        d.setWorkUnit(p.getWorkUnit());
        d.setAddressType(p.getAddressType());
        d.setAddress(p.getAddress());
        d.setFixedLine(p.getFixedLine());
        d.setMailAddress(p.getMailAddress());
    }
    /**
     * Copies age and job; fillThirdPartyViews explicitly shows piv_profession so the job appears.
     */
    private void copyThirdPartyToPerson(ApplyData.PersonEntity d, LawsuitDetailBean.ThirdPartyBean p) {
        d.setName(p.getName());
        d.setAge(p.getAge());
        d.setJob(p.getJob());
        d.setGender(p.getGender());
        d.setBirthday(p.getBirthday());
        d.setNationality(p.getNationality());
        d.setCredentialType(p.getCredentialType());
        d.setCredentialNum(p.getCredentialNum());
        d.setPhone(p.getPhone());
        d.setWorkUnit(p.getWorkUnit());
        d.setAddressType(p.getAddressType());
        d.setAddress(p.getAddress());
        d.setFixedLine(p.getFixedLine());
        d.setMailAddress(p.getMailAddress());
    }
    /**
     * Skips a null bean, leaving a witness entry that has only its title.
     */
    private void copyWitnessBean(ApplyData.WitnessEntity w, LawsuitDetailBean.WitnessBean b) {
        if (b != null) {
            w.setName(b.getName());
            w.setGender(b.getGender());
            w.setBirthday(b.getBirthday());
            w.setAge(b.getAge());
            w.setCredentialType(b.getCredentialType());
            w.setCredentialNum(b.getCredentialNum());
            w.setPhone(b.getPhone());
            w.setWorkUnit(b.getWorkUnit());
            w.setAddress(b.getAddress());
            w.setAppearInCourt(b.getAppearInCourt());
            w.setFavorableSide(b.getFavorableSide());
        }
    }
    // Copies the loaded lawsuit detail into the shared ApplyData and redraws the preview.
    private void applyLawsuitDetail(LawsuitDetailBean bean) {
        // The whole bean is posted under the same string as the request tag, so EventBus listeners
        // get the raw detail before any local mapping happens.
        Bundle bundle = new Bundle();
        bundle.putSerializable("lawsuitDetailBean", bean);
        EventBus.getDefault().post(EventMessage.create("getLawsuitDetialByID", bundle));
        // The loops below only call add() on the shared lists, so they end up holding just this
        // bean's parties only if this call has emptied them first; it has to stay ahead of the
        // loops.
        ApplyActPreviewActivity.setupRecyclerView();
        LawsuitDetailBean.BaseInfoBean            baseInfoBean   = bean.getBaseInfo();
        List<LawsuitDetailBean.PlaintiffsBean>    plaintiffs     = bean.getPlaintiffs();
        List<LawsuitDetailBean.DefendantsBean>    defendants     = bean.getDefendants();
        List<LawsuitDetailBean.ThirdPartyBean>    thirdParties   = bean.getThirdParty();
        List<LawsuitDetailBean.AgentsBean>        agents         = bean.getAgents();
        List<LawsuitDetailBean.WitnessBean>       witnesses      = bean.getWitness();
        LawsuitDetailBean.LawsuitContentBean      lawsuitContent = bean.getLawsuitContent();
        // A null base-info bean throws a NullPointerException here. handleSuccess catches it, so
        // nothing below runs and the preview keeps its previous content.
        tvSuitType.setText(baseInfoBean.getLawsuitType());
        // A new entity is built instead of editing the shared one, so a failure part-way through
        // copying never touches the entity other code already holds.
        baseInfo = new ApplyData.BaseInfoEntity();
        copyBaseInfoBean(baseInfo, baseInfoBean);
        // Title comes from the top-level bean and case money from base info; copyBaseInfoBean sets
        // neither, so these two lines complete the entity.
        baseInfo.setTitle(bean.getTitle());
        baseInfo.setCaseMoney(baseInfoBean.getCaseMoney());
        // Publishing to the static makes the new base info visible to other readers of ApplyData;
        // this.baseInfo and the static are now the same object.
        ApplyData.baseInfoEntity = baseInfo;

        // Each plaintiff becomes a MajorEntity with its title and party type. The party-type
        // string then chooses which one of the person, legal or unincorporated sub-entities is
        // filled. An unknown or null type matches none of the equals checks without throwing, and
        // the entry is still added with no sub-entity.
        for (int i = 0; i < plaintiffs.size(); i++) {
            LawsuitDetailBean.PlaintiffsBean plaintiffsBean = plaintiffs.get(i);
            ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
            // This title becomes the item heading; fillPlaintiffViews adds the number suffix for
            // the second and later entries.
            majorEntity.setTitle("原告");
            String partyType = plaintiffs.get(i).getPartyType();
            majorEntity.setPartyType(partyType);
            if ("自然人".equals(partyType)) {
                ApplyData.PersonEntity personEntity = new ApplyData.PersonEntity();
                copyPlaintiffToPerson(personEntity, plaintiffsBean);
                majorEntity.setPersonEntity(personEntity);
            } else if ("法人".equals(partyType)) {
                ApplyData.LegalEntity legalEntity = new ApplyData.LegalEntity();
                copyPlaintiffToLegal(legalEntity, plaintiffsBean);
                majorEntity.setLegalEntity(legalEntity);
            } else if ("非法人组织".equals(partyType)) {
                ApplyData.NoLegalEntity noLegalEntity = new ApplyData.NoLegalEntity();
                copyPlaintiffToNoLegal(noLegalEntity, plaintiffsBean);
                majorEntity.setNoLegalEntity(noLegalEntity);
            }
            // Appended straight to the static list. The field plaintiffs reads this same list as
            // long as ApplyData.plaintiffData has not been reassigned.
            ApplyData.plaintiffData.add(majorEntity);
        }
        // Same mapping pattern for defendants, except that the legal and unincorporated branches
        // set extra address fields before copying.
        for (int i = 0; i < defendants.size(); i++) {
            LawsuitDetailBean.DefendantsBean defendantsBean = defendants.get(i);
            ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
            majorEntity.setTitle("被告");
            String partyType = defendants.get(i).getPartyType();
            majorEntity.setPartyType(partyType);
            if ("自然人".equals(partyType)) {
                ApplyData.PersonEntity personEntity = new ApplyData.PersonEntity();
                copyDefendantToPerson(personEntity, defendantsBean);
                majorEntity.setPersonEntity(personEntity);
            } else if ("法人".equals(partyType)) {
                ApplyData.LegalEntity legalEntity = new ApplyData.LegalEntity();
                // copyDefendantToLegal has no setters for mail address or address details, so
                // these pre-sets are their only source. Address is set here and again inside the
                // copy, with the same value.
                legalEntity.setAddress(defendantsBean.getAddress());
                legalEntity.setMailAddress(defendantsBean.getMailAddress());
                legalEntity.setAddressDetails(defendantsBean.getAddressDetails());
                copyDefendantToLegal(legalEntity, defendantsBean);
                majorEntity.setLegalEntity(legalEntity);
            } else if ("非法人组织".equals(partyType)) {
                ApplyData.NoLegalEntity noLegalEntity = new ApplyData.NoLegalEntity();
                // copyDefendantToNoLegal sets address and mail address again with the same values;
                // address details is kept only because it is set here.
                noLegalEntity.setAddress(defendantsBean.getAddress());
                noLegalEntity.setMailAddress(defendantsBean.getMailAddress());
                noLegalEntity.setAddressDetails(defendantsBean.getAddressDetails());
                copyDefendantToNoLegal(noLegalEntity, defendantsBean);
                majorEntity.setNoLegalEntity(noLegalEntity);
            }
            ApplyData.defendantData.add(majorEntity);
        }
        // Third parties follow the plaintiff pattern; the local named defendantsBean holds a
        // ThirdPartyBean.
        for (int i = 0; i < thirdParties.size(); i++) {
            LawsuitDetailBean.ThirdPartyBean defendantsBean = thirdParties.get(i);
            ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
            majorEntity.setTitle("第三人");
            String partyType = thirdParties.get(i).getPartyType();
            majorEntity.setPartyType(partyType);
            if ("自然人".equals(partyType)) {
                ApplyData.PersonEntity personEntity = new ApplyData.PersonEntity();
                copyThirdPartyToPerson(personEntity, defendantsBean);
                majorEntity.setPersonEntity(personEntity);
            } else if ("法人".equals(partyType)) {
                ApplyData.LegalEntity legalEntity = new ApplyData.LegalEntity();
                copyThirdPartyToLegal(legalEntity, defendantsBean);
                majorEntity.setLegalEntity(legalEntity);
            } else if ("非法人组织".equals(partyType)) {
                ApplyData.NoLegalEntity noLegalEntity = new ApplyData.NoLegalEntity();
                copyThirdPartyToNoLegal(noLegalEntity, defendantsBean);
                majorEntity.setNoLegalEntity(noLegalEntity);
            }
            ApplyData.thirdPartyData.add(majorEntity);
        }
        // Every agent entry gets the same title, so fillAgentViews numbers them 2, 3 and so on.
        // Because copyAgentBean tolerates null, a null list element still yields a titled entry.
        for (int i = 0; i < agents.size(); i++) {
            LawsuitDetailBean.AgentsBean agentBean = agents.get(i);
            ApplyData.AgentEntity agentEntity = new ApplyData.AgentEntity();
            agentEntity.setTitle("原告代理人");
            copyAgentBean(agentEntity, agentBean);
            ApplyData.agentData.add(agentEntity);
        }
        // Witnesses are appended the same way; a null element yields an entry with only the title.
        for (int i = 0; i < witnesses.size(); i++) {
            LawsuitDetailBean.WitnessBean witnessBean = witnesses.get(i);
            ApplyData.WitnessEntity witnessEntity = new ApplyData.WitnessEntity();
            witnessEntity.setTitle("证人");
            copyWitnessBean(witnessEntity, witnessBean);
            ApplyData.witnessData.add(witnessEntity);
        }
        // Replaced and published like baseInfo. refreshAllViews reads the field, so it must be
        // assigned before the redraw.
        lawContent = new ApplyData.LawContentEntity();
        copyLawContentBean(lawContent, lawsuitContent);
        ApplyData.lawContentEntity = lawContent;
        // Runs last so that every shared list and the content entity are complete before any view
        // is rebuilt.
        refreshAllViews();
    }
    /**
     * Redraws every section from the shared data. Counters are reset first so headings restart.
     * Example: with three plaintiffs the headings become the title, then the title plus "2", then
     * the title plus "3".
     */
    private void refreshAllViews() {
        plaintiffCount = 1;
        agentCount = 1;
        defendantCount = 1;
        thirdPartyCount = 1;
        witnessCount = 1;
        fillPlaintiffViews();
        fillAgentViews();
        fillDefendantViews();
        fillThirdPartyViews();
        fillWitnessViews();
        // Both values come from lawContent, so a content bean that was null at load shows as empty
        // fields here.
        etReqMatterPreview.setText(lawContent.getRequires());
        etFactReasonPreview.setText(lawContent.getFactsAndReasons());
        // The cast needs the stored evidence list to be an ArrayList or null. Any other List type
        // throws a ClassCastException, which handleSuccess catches after the earlier sections were
        // already drawn.
        prvEvidencePreview.setData((ArrayList<String>) lawContent.getEvidenceURLs());
    }
    /**
     * removeAllViews first, so a redraw replaces the rows instead of stacking a second set under
     * the first. Each entry inflates a fresh item_plaintiff, and hiding btn_change and the add row
     * makes it read-only.
     */
    private void fillPlaintiffViews() {
        llPlaintiffPreview.removeAllViews();
        for (int i = 0; i < plaintiffs.size(); i++) {
            ApplyData.MajorEntity plaintiff = this.plaintiffs.get(i);
            String partyType = plaintiff.getPartyType();
            plaintiffItemView = AppUtils.inflateView(context, R.layout.item_plaintiff);
            TextView tvTitle = (TextView) plaintiffItemView.findViewById(R.id.tv_title);
            plaintiffItemView.findViewById(R.id.btn_change).setVisibility(View.GONE);
            plaintiffItemView.findViewById(R.id.rl_apply_add_plaintiff).setVisibility(View.GONE);

            if (i == 0) {
                tvTitle.setText(plaintiff.getTitle());
            } else {
                // Pre-increment gives the second item 2: plaintiffCount goes from 1 to 2 before it
                // is appended to the title.
                tvTitle.setText(plaintiff.getTitle() + ++plaintiffCount);
            }
            // Exactly one of the three section groups is made visible, chosen by the same
            // party-type strings used when mapping. An unmatched type leaves the groups as the
            // layout declares them and fills nothing.
            if ("自然人".equals(partyType)) {
                ApplyData.PersonEntity person = plaintiff.getPersonEntity();
                plaintiffItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.VISIBLE);
                plaintiffItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                // These rows are hidden for natural-person plaintiffs; age and job are never
                // copied for plaintiffs, and the other hidden rows are still filled by
                // fillPersonPreview, just not displayed.
                plaintiffItemView.findViewById(R.id.piv_birth).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_age).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_profession).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_work_unit).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_telephone).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_document_address).setVisibility(View.GONE);

                fillPersonPreview(plaintiffItemView, person);
            } else if ("法人".equals(partyType)) {
                ApplyData.LegalEntity legal = plaintiff.getLegalEntity();
                plaintiffItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_legal_show).setVisibility(View.VISIBLE);
                plaintiffItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                // Mail address and address details rows are hidden; address details is never set
                // for plaintiffs in applyLawsuitDetail.
                plaintiffItemView.findViewById(R.id.piv_law_address1).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_law_detail1).setVisibility(View.GONE);

                fillLegalPreview(plaintiffItemView, legal);
            } else if ("非法人组织".equals(partyType)) {
                ApplyData.NoLegalEntity noLegal = plaintiff.getNoLegalEntity();
                plaintiffItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_organize_show).setVisibility(View.VISIBLE);
                // Same hiding as the legal case, applied to the unincorporated-organisation ids
                // ending in 2.
                plaintiffItemView.findViewById(R.id.piv_law_document_address2).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_law_detail2).setVisibility(View.GONE);

                fillNoLegalPreview(plaintiffItemView, noLegal);
            }
            llPlaintiffPreview.addView(plaintiffItemView);
        }
    }
    /**
     * Mirrors fillPlaintiffViews, but keeps most party rows visible, since the defendant mappers
     * copy more fields.
     */
    private void fillDefendantViews() {
        llDefendantPreview.removeAllViews();
        for (int i = 0; i < defendants.size(); i++) {
            ApplyData.MajorEntity defendant = this.defendants.get(i);
            String partyType = defendant.getPartyType();
            defendantItemView = AppUtils.inflateView(context, R.layout.item_defendant);
            TextView tvTitle = (TextView) defendantItemView.findViewById(R.id.tv_title);
            defendantItemView.findViewById(R.id.btn_change).setVisibility(View.GONE);
            defendantItemView.findViewById(R.id.ll_apply_add_defendant).setVisibility(View.GONE);

            if (i == 0) {
                tvTitle.setText(defendant.getTitle());
            } else {
                tvTitle.setText(defendant.getTitle() + ++defendantCount);
            }
            if ("自然人".equals(partyType)) {
                ApplyData.PersonEntity person = defendant.getPersonEntity();
                defendantItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.VISIBLE);
                defendantItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);

                fillPersonPreview(defendantItemView, person);
            } else if ("法人".equals(partyType)) {
                ApplyData.LegalEntity legal = defendant.getLegalEntity();
                defendantItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_legal_show).setVisibility(View.VISIBLE);
                defendantItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);

                fillLegalPreview(defendantItemView, legal);
            } else if ("非法人组织".equals(partyType)) {
                ApplyData.NoLegalEntity noLegal = defendant.getNoLegalEntity();
                defendantItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                // Hides the main address row of the organisation block; fillNoLegalPreview still
                // writes to it, so its content is set but not shown.
                defendantItemView.findViewById(R.id.piv_work_live_detail2).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_organize_show).setVisibility(View.VISIBLE);

                fillNoLegalPreview(defendantItemView, noLegal);
            }
            llDefendantPreview.addView(defendantItemView);
        }
    }
    /**
     * Third-party items have no add row to hide, so only btn_change is hidden to make them
     * read-only.
     */
    private void fillThirdPartyViews() {
        llThirdPartyPreview.removeAllViews();
        for (int i = 0; i < thirdParties.size(); i++) {
            ApplyData.MajorEntity thirdParty = this.thirdParties.get(i);
            String partyType = thirdParty.getPartyType();
            thirdPartyItemView = AppUtils.inflateView(context, R.layout.item_third_party);
            TextView tvTitle = (TextView) thirdPartyItemView.findViewById(R.id.tv_title);
            thirdPartyItemView.findViewById(R.id.btn_change).setVisibility(View.GONE);

            if (i == 0) {
                tvTitle.setText(thirdParty.getTitle());
            } else {
                tvTitle.setText(thirdParty.getTitle() + ++thirdPartyCount);
            }
            if ("自然人".equals(partyType)) {
                ApplyData.PersonEntity person = thirdParty.getPersonEntity();
                thirdPartyItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.VISIBLE);
                thirdPartyItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                // Set visible explicitly because third parties carry a job (copied by
                // copyThirdPartyToPerson), shown through this row.
                thirdPartyItemView.findViewById(R.id.piv_profession).setVisibility(View.VISIBLE);

                fillPersonPreview(thirdPartyItemView, person);
            } else if ("法人".equals(partyType)) {
                ApplyData.LegalEntity legal = thirdParty.getLegalEntity();
                thirdPartyItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_legal_show).setVisibility(View.VISIBLE);
                thirdPartyItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);

                fillLegalPreview(thirdPartyItemView, legal);
            } else if ("非法人组织".equals(partyType)) {
                ApplyData.NoLegalEntity noLegal = thirdParty.getNoLegalEntity();
                thirdPartyItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_organize_show).setVisibility(View.VISIBLE);
                // As for defendants, the organisation's address row is hidden but still filled.
                thirdPartyItemView.findViewById(R.id.piv_work_live_detail2).setVisibility(View.GONE);

                fillNoLegalPreview(thirdPartyItemView, noLegal);
            }
            llThirdPartyPreview.addView(thirdPartyItemView);
        }
    }
    /**
     * Witness items are filled inline, since they have a single layout with no party-type
     * branches.
     */
    private void fillWitnessViews() {
        llWitnessPreview.removeAllViews();
        for (int i = 0; i < witnesses.size(); i++) {
            ApplyData.WitnessEntity witness = this.witnesses.get(i);
            witnessItemView = AppUtils.inflateView(context, R.layout.item_witness);
            TextView tvTitle = (TextView) witnessItemView.findViewById(R.id.tv_title);
            witnessItemView.findViewById(R.id.btn_change).setVisibility(View.GONE);

            if (i == 0) {
                tvTitle.setText(witness.getTitle());
            } else {
                tvTitle.setText(witness.getTitle() + ++witnessCount);
            }
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_name)).setContent(witness.getName());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_gender)).setContent(witness.getGender());
            // An empty birthday is shown as it is. Otherwise it must be a decimal integer string,
            // passed to AppUtils.formatDate as a long. A non-numeric value throws
            // NumberFormatException, which ends the redraw and is caught in handleSuccess.
            if (AppUtils.isEmpty(witness.getBirthday())) {
                ((PreviewItemView) witnessItemView.findViewById(R.id.piv_birth)).setContent(witness.getBirthday());
            } else {
                ((PreviewItemView) witnessItemView.findViewById(R.id.piv_birth)).setContent(AppUtils.formatDate(Long.parseLong(witness.getBirthday())));
            }
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_age)).setContent(witness.getAge());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_id_type)).setContent(witness.getCredentialType());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_id_number)).setContent(witness.getCredentialNum());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_phone_number)).setContent(witness.getPhone());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_work_unit)).setContent(witness.getWorkUnit());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_witness_home)).setContent(witness.getAddress());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_appear_testify)).setContent(witness.getAppearInCourt());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_good_side)).setContent(witness.getFavorableSide());

            // Added only after all fields are set, so a parse failure above leaves this witness
            // out of the container.
            llWitnessPreview.addView(witnessItemView);
        }
    }
    /**
     * Writes every legal-person field into the rows whose ids end in 1, including rows the caller
     * may have hidden; a null entity leaves the rows as inflated.
     */
    private void fillLegalPreview(View legalLayout, ApplyData.LegalEntity legal) {
        if (legal != null) {
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_work_name1)).setContent(legal.getName());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_work_type1)).setContent(legal.getUnitType());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_work_id_type1)).setContent(legal.getCredentialType());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_work_id_number1)).setContent(legal.getCredentialNum());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_work_live_detail1)).setContent(legal.getAddress());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_name1)).setContent(legal.getLegalPersonName());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_duty1)).setContent(legal.getJob());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_id_type1)).setContent(legal.getLegalIDType());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_id_number1)).setContent(legal.getLegalIDNum());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_phone_number1)).setContent(legal.getPhone());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_telephone1)).setContent(legal.getFixedLine());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_address1)).setContent(legal.getMailAddress());
            ((PreviewItemView) legalLayout.findViewById(R.id.piv_law_detail1)).setContent(legal.getAddressDetails());
        }
    }
    /**
     * The responsible person's name and credentials go into the same piv_law_* row set (ids ending
     * in 2) that a legal representative would use in the legal-person block.
     */
    private void fillNoLegalPreview(View orgLayout, ApplyData.NoLegalEntity noLegal) {
        if (noLegal != null) {
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_work_name2)).setContent(noLegal.getName());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_work_type2)).setContent(noLegal.getUnitType());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_work_id_type2)).setContent(noLegal.getCredentialType());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_work_id_number2)).setContent(noLegal.getCredentialNum());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_work_live_detail2)).setContent(noLegal.getAddress());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_name2)).setContent(noLegal.getResponsibleIDName());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_duty2)).setContent(noLegal.getJob());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_id_type2)).setContent(noLegal.getResponsibleIDType());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_id_number2)).setContent(noLegal.getResponsibleIDNum());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_phone_number2)).setContent(noLegal.getPhone());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_telephone2)).setContent(noLegal.getFixedLine());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_document_address2)).setContent(noLegal.getMailAddress());
            ((PreviewItemView) orgLayout.findViewById(R.id.piv_law_detail2)).setContent(noLegal.getAddressDetails());
        }
    }
    /**
     * Fills every natural-person row, whether or not the caller hid it; a null entity leaves the
     * inflated layout unchanged.
     */
    private void fillPersonPreview(View personLayout, ApplyData.PersonEntity person) {
        if (person != null) {
            ((PreviewItemView) personLayout.findViewById(R.id.piv_name)).setContent(person.getName());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_gender)).setContent(person.getGender());
            // Same rule as for witnesses: an empty value is shown as it is, and anything else must
            // parse as a long or the whole redraw stops.
            if (AppUtils.isEmpty(person.getBirthday())) {
                ((PreviewItemView) personLayout.findViewById(R.id.piv_birth)).setContent(person.getBirthday());
            } else {
                ((PreviewItemView) personLayout.findViewById(R.id.piv_birth)).setContent(AppUtils.formatDate(Long.parseLong(person.getBirthday())));
            }
            ((PreviewItemView) personLayout.findViewById(R.id.piv_age)).setContent(person.getAge());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_ethnic)).setContent(person.getNationality());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_id_type)).setContent(person.getCredentialType());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_id_number)).setContent(person.getCredentialNum());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_phone_number)).setContent(person.getPhone());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_profession)).setContent(person.getJob());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_work_unit)).setContent(person.getWorkUnit());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_address_type)).setContent(person.getAddressType());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_address_detail)).setContent(person.getAddress());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_telephone)).setContent(person.getFixedLine());
            ((PreviewItemView) personLayout.findViewById(R.id.piv_document_address)).setContent(person.getMailAddress());
        }
    }
    /**
     * Each agent gets a fresh item_plaintiff_agent with the basic fields filled. Image sections
     * are then shown or hidden depending on which URL lists are present and on the agent type.
     */
    private void fillAgentViews() {
        llAgentPreview.removeAllViews();
        for (int i = 0; i < agents.size(); i++) {
            ApplyData.AgentEntity agent = this.agents.get(i);
            agentItemView = AppUtils.inflateView(context, R.layout.item_plaintiff_agent);
            TextView tvTitle = (TextView) agentItemView.findViewById(R.id.tv_title);
            agentItemView.findViewById(R.id.btn_change).setVisibility(View.GONE);

            if (i == 0) {
                tvTitle.setText(agent.getTitle());
            } else {
                tvTitle.setText(agent.getTitle() + ++agentCount);
            }
            // The agent-type string chooses between the guardian and lawyer branches below; the
            // same value is also displayed as text.
            String agentType = agent.getAgentType();
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_agent_type)).setContent(agent.getAgentType());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_name)).setContent(agent.getName());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_id_type)).setContent(agent.getCredentialType());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_id_number)).setContent(agent.getCredentialNum());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_phone_number)).setContent(agent.getPhone());

            // The power-of-attorney and ID-card labels start visible and are hidden below only
            // when their image list is null or empty.
            agentItemView.findViewById(R.id.tv_attorney).setVisibility(View.VISIBLE);
            agentItemView.findViewById(R.id.tv_id_card).setVisibility(View.VISIBLE);
            ImageView ivAttorney    = (ImageView) agentItemView.findViewById(R.id.iv_attorney);
            ImageView ivRelationship= (ImageView) agentItemView.findViewById(R.id.iv_relationship);
            ImageView ivAttorneys   = (ImageView) agentItemView.findViewById(R.id.iv_attorneys);
            ImageView ivCredentials = (ImageView) agentItemView.findViewById(R.id.iv_credentials);
            ImageView ivIdCardOne   = (ImageView) agentItemView.findViewById(R.id.iv_id_card_one);
            ImageView ivIdCardTwo   = (ImageView) agentItemView.findViewById(R.id.iv_id_card_two);
            List<String> listAttorney = agent.getPowerAttorneyURLs();
            // Only the first power-of-attorney URL is displayed; any further URLs are ignored.
            if (listAttorney != null && listAttorney.size() > 0) {
                ImageLoadHelper.getInstance().loadImage(ivAttorney, listAttorney.get(0));
            } else {
                agentItemView.findViewById(R.id.tv_attorney).setVisibility(View.GONE);
                ivAttorney.setVisibility(View.GONE);
            }
            List<String> listIDCard = agent.getTrusteeIDCardURLs();
            // At most two ID-card images are shown. Example: one URL loads into the first view and
            // the second view is hidden; three URLs fill both views and the third is ignored.
            if (listIDCard != null && listIDCard.size() > 0) {
                for (int j = 0; j < listIDCard.size(); j++) {
                    if (j == 0) {
                        ImageLoadHelper.getInstance().loadImage(ivIdCardOne, listIDCard.get(j));
                    } else if (j == 1) {
                        ImageLoadHelper.getInstance().loadImage(ivIdCardTwo, listIDCard.get(j));
                    }
                }
                if (listIDCard.size() <= 1) {
                    ivIdCardTwo.setVisibility(View.GONE);
                }
            } else {
                agentItemView.findViewById(R.id.tv_id_card).setVisibility(View.GONE);
                ivIdCardOne.setVisibility(View.GONE);
                ivIdCardTwo.setVisibility(View.GONE);
            }
            // Guardians show the relationship document, if one exists, and hide every lawyer-only
            // item: attorney's letter, credentials, licence number and law firm.
            if("监护人".equals(agentType)){
                agentItemView.findViewById(R.id.tv_relationship).setVisibility(View.VISIBLE);
                ivRelationship.setVisibility(View.VISIBLE);
                List<String> listRelationship = agent.getRelationshipDocURLs();
                if (listRelationship != null && listRelationship.size() > 0) {
                    ImageLoadHelper.getInstance().loadImage(ivRelationship, listRelationship.get(0));
                } else {
                    agentItemView.findViewById(R.id.tv_relationship).setVisibility(View.GONE);
                    ivRelationship.setVisibility(View.GONE);
                }
                agentItemView.findViewById(R.id.tv_attorneys).setVisibility(View.GONE);
                ivAttorneys.setVisibility(View.GONE);
                agentItemView.findViewById(R.id.tv_credentials).setVisibility(View.GONE);
                ivCredentials.setVisibility(View.GONE);
                agentItemView.findViewById(R.id.piv_execute_number).setVisibility(View.GONE);
                agentItemView.findViewById(R.id.piv_law_office_name).setVisibility(View.GONE);
            } else if ("律师".equals(agentType)) {
                ((PreviewItemView) agentItemView.findViewById(R.id.piv_execute_number)).setContent(agent.getLicenseNum());
                ((PreviewItemView) agentItemView.findViewById(R.id.piv_law_office_name)).setContent(agent.getLawFirmName());
                // Lawyer branch: licence number and firm name are filled, and the relationship
                // document is hidden. The attorney's letter and credentials images each show only
                // their first URL and are hidden when their list is null or empty.
                agentItemView.findViewById(R.id.tv_relationship).setVisibility(View.GONE);
                ivRelationship.setVisibility(View.GONE);

                agentItemView.findViewById(R.id.tv_attorneys).setVisibility(View.VISIBLE);
                ivAttorneys.setVisibility(View.VISIBLE);
                List<String> listAttorneys = agent.getAttorneysLetterURLs();
                if (listAttorneys != null && listAttorneys.size() > 0) {
                    ImageLoadHelper.getInstance().loadImage(ivAttorneys, listAttorneys.get(0));
                } else {
                    agentItemView.findViewById(R.id.tv_attorneys).setVisibility(View.GONE);
                    ivAttorneys.setVisibility(View.GONE);
                }

                agentItemView.findViewById(R.id.tv_credentials).setVisibility(View.VISIBLE);
                ivCredentials.setVisibility(View.VISIBLE);
                List<String> listCredentials = agent.getCredentialsURLs();
                if (listCredentials != null && listCredentials.size() > 0) {
                    ImageLoadHelper.getInstance().loadImage(ivCredentials, listCredentials.get(0));
                } else {
                    agentItemView.findViewById(R.id.tv_credentials).setVisibility(View.GONE);
                    ivCredentials.setVisibility(View.GONE);
                }
            }
            // An agent type that matches neither string skips both branches, so the relationship,
            // attorney's letter and credential rows keep whatever visibility item_plaintiff_agent
            // declares.
            llAgentPreview.addView(agentItemView);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lawsuit_preview;
    }
    /**
     * Activity results, events, failures and permission results are all ignored; a failed detail
     * request leaves the preview as it was.
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }
    @Override
    protected void handleEvent(String eventId, Bundle bundle) {

    }
    /**
     * Only the detail-by-ID reply is handled. Any exception during the cast, the mapping or the
     * redraw is caught and printed. That can leave the shared lists and the views partly updated.
     */
    @Override
    protected void handleSuccess(Object object, String tag) {
        if ("getLawsuitDetialByID".equals(tag)) {
            try {
                LawsuitDetailBean lawsuitDetailBean = (LawsuitDetailBean) object;
                applyLawsuitDetail(lawsuitDetailBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void handleFail(Object object, String tag) {

    }
    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }
    @Override
    protected void initViews() {
        // The root container takes focus in touch mode, so the preview EditTexts do not get
        // initial focus when the fragment opens.
        llLawsuitPreview.setFocusable(true);
        llLawsuitPreview.setFocusableInTouchMode(true);
        llLawsuitPreview.requestFocus();

        // The lawsuit-type row is made visible here; the type itself is written into tvSuitType
        // when a detail arrives.
        rlSuitType.setVisibility(View.VISIBLE);
    }
    @Override
    protected void initListeners() {
    }
    /**
     * Nothing is loaded here; onResume starts the detail request instead.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    /**
     * Returning null means this fragment supplies no SwipeRefreshLayout, and onRefreshData has no
     * work to do.
     */
    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }
    @Override
    protected void loadData() {

    }
    @Override
    protected void onRefreshData() {

    }
    /**
     * Returns true, but handleEvent ignores every event; this fragment only posts to EventBus,
     * from applyLawsuitDetail.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }
    @Override
    protected void releaseResources() {

    }
    @Override
    public void onDestroyView() {
        // The shared data is reset when the view goes away, so a later screen does not inherit
        // this lawsuit's parties. The counters are reset again, as refreshAllViews also does.
        super.onDestroyView();
        // ApplyData is static and outlives this view. setupRecyclerView clears it here as well as at
        // the start of each load.
        ApplyActPreviewActivity.setupRecyclerView();
        plaintiffCount = 1;
        agentCount = 1;
        defendantCount = 1;
        thirdPartyCount = 1;
        witnessCount = 1;
    }
    @Override
    public void onPause() {
        // Nothing is saved on pause; the next onResume reloads everything from the server.
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment refetches the detail and rebuilds
        // the shared data and all preview rows through handleSuccess.
        new LawsuitUploader().getLawsuitDetail(getTag(), this);
    }
}
